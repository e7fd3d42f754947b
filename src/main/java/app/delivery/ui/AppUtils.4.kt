package app.delivery.ui

import cq.a
import actions.LandApplicationLambda2
import android.content.res.Configuration
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.e2_2
import androidx.compose.ui.platform.m0_2
import callbacks.LandApplicationCallback
import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables
import com.application.dairy.diary.customproduct.RecomposeBlock
import com.application.dairy.diary.allalix.presentation.FirstStepSemantics
import com.application.dairy.diary.allalix.presentation.AllaLixEffect
import com.application.dairy.diary.allalix.presentation.AllaLixEffect2
import com.application.dairy.diary.allalix.presentation.AllaLixRecompose
import com.application.dairy.diary.allalix.presentation.SecondStepSemantics
import e0.h1_2
import g0.b9_2
import g0.c9_2
import g0.z8_2
import java.util.Locale
import app.ui.state.w_2
import lambdas.LandApplicationLambda
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import selection.ApplicationTypeCallback
import states.LandApplicationState
import v0.i_2
import app.farm.navigation.AddElrinexViewModel
import z.a1_2
import z.k_2
import z.w0_2
import k0.*
import a2.*
import u1.*
import a1.*
import g2.*
import v0.*
import g0.*
import z.*
import i4.*
import app.ui.state.*

public object AppUtils {
    @JvmField
    public val themeOverlayAttrs = intArrayOf(R.attr.materialThemeOverlay)

    // Step indicator (filled circle, line, empty circle) above two labels.
    @JvmStatic
    public fun TypeAndApplicationRow(
        first: String,
        second: String,
        composer: k0.i_2,
        changed: Int,
    ) {
        val composerImpl = composer as w_2
        composerImpl.e0(-424437550)
        // Bits 1 to 3 of changed (mask 0xE) carry the state of first. When they are all zero, the
        // state is worked out here: 4 if composerImpl.e(first) is true, otherwise 2.
        val firstDirty = if ((changed and 0xE) == 0) {
            (if (composerImpl.e(first)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 4 to 6 (mask 0x70) carry second the same way, with both values shifted left by 3:
        // 32 or 16. For example, changed = 0 with both e() calls false gives dirty = 2 or 16 = 18.
        val dirty = if ((changed and 0x70) == 0) {
            firstDirty or (if (composerImpl.e(second)) 32 else 16)
        } else {
            firstDirty
        }
        // The mask 0x5B keeps bit 0 and the low two bits of each slot. The result equals 18 only
        // when first is marked 2, second is marked 16 and bit 0 is clear. Only then, and only if
        // D() is also true, is the body skipped.
        if ((dirty and 0x5B) == 18 && composerImpl.D()) {
            composerImpl.X()
        } else {
            val screenWidth = (composerImpl.k(m0_2.a) as Configuration).screenWidthDp.toFloat()
            val gap = 2f
            // For example, a 360 dp wide screen gives 360 / 4 - 2 = 88 dp of space between the two
            // labels.
            val spacerWidth = screenWidth / 4 - gap
            val modifier = i_2.d
            val columnModifier = com.bumptech.glide.f_2.x0(modifier, 0.0f, 0.0f, 0.0f, 12f, 7)
            composerImpl.d0(-483455358)
            val columnPolicy = z.z_2.a(k_2.c, xh.a_2.y, composerImpl)
            composerImpl.d0(-1323940314)
            val densityLocal = c1_2.e
            val density = composerImpl.k(densityLocal) as g2.b_2
            val layoutDirectionLocal = c1_2.k
            val layoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
            val viewConfigurationLocal = c1_2.p
            val viewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
            val nodeFactory = p1.g_2.b
            val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
            // This check runs once and its result is reused before every node below. If
            // composerImpl.a is not a k0.c_2, every node start throws NullPointerException.
            val validApplier = composerImpl.a is k0.c_2
            if (!validApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            val setMeasurePolicy = p1.g_2.e
            bm.i_2.Q(composerImpl, columnPolicy, setMeasurePolicy)
            val setDensity = p1.g_2.d
            bm.i_2.Q(composerImpl, density, setDensity)
            val setLayoutDirection = p1.g_2.f
            bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
            val setViewConfiguration = p1.g_2.g
            lo.a_2.n(
                0,
                columnContent,
                lo.a_2.k(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
                composerImpl,
                2058660585,
            )
            val centerVertically = xh.a_2.w
            val rowModifier = com.bumptech.glide.f_2.x0(a1_2.p(modifier), 6f, 0.0f, 0.0f, 0.0f, 14)
            composerImpl.d0(693286680)
            val start = k_2.a
            val rowPolicy = w0_2.a(start, centerVertically, composerImpl)
            composerImpl.d0(-1323940314)
            val rowDensity = composerImpl.k(densityLocal) as g2.b_2
            val rowLayoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
            val rowViewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
            val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
            if (!validApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            lo.a_2.n(
                0,
                rowContent,
                android.support.v4.media.c_2.r(
                    composerImpl, rowPolicy, setMeasurePolicy,
                    composerImpl, rowDensity, setDensity,
                    composerImpl, rowLayoutDirection, setLayoutDirection,
                    composerImpl, rowViewConfiguration, setViewConfiguration,
                    composerImpl,
                ),
                composerImpl,
                2058660585,
            )
            val sidePadding = 5f
            val firstCircleModifier = com.bumptech.glide.f_2.x0(modifier, gap, 0.0f, sidePadding, 0.0f, 10)
            val circleSize = 20f
            val sizedModifier = a1_2.k(firstCircleModifier, circleSize)
            val circleShape = d0.g_2.a
            // The first circle is filled blue. It gets a white 3 dp ring and then a 1 dp blue
            // ring, so it reads as the current step.
            val filledModifier = com.bumptech.glide.d_2.w(
                androidx.compose.ui.draw.a_2.b(sizedModifier, circleShape),
                bm.f_2.u(R.color.blue_primary, composerImpl),
            )
            val thinBorder = 1f
            val innerModifier = com.bumptech.glide.f_2.t0(filledModifier, thinBorder)
            val thickBorder = 3f
            z.t_2.a(
                h1_2.I0(
                    com.bumptech.glide.e_2.z(
                        com.bumptech.glide.e_2.z(
                            innerModifier,
                            thickBorder,
                            bm.f_2.u(R.color.white, composerImpl),
                            circleShape,
                        ),
                        thinBorder,
                        bm.f_2.u(R.color.blue_primary, composerImpl),
                        circleShape,
                    ),
                    false,
                    FirstStepSemantics.INSTANCE,
                ),
                composerImpl,
                0,
            )
            val lineColor = bm.f_2.u(R.color.blue_primary, composerImpl)
            // The line length divides the screen width by thickBorder, so it is a third of the
            // width (360 dp gives 120 dp). Changing the ring thickness also changes this length.
            zd.c_2.h(a1_2.m(modifier, screenWidth / thickBorder), lineColor, thinBorder, 0.0f, composerImpl, 384, 8)
            // The second circle is filled white with only a 1 dp grey ring, so it reads as a step
            // not yet reached.
            z.t_2.a(
                h1_2.I0(
                    com.bumptech.glide.e_2.z(
                        com.bumptech.glide.d_2.w(
                            androidx.compose.ui.draw.a_2.b(
                                a1_2.k(
                                    com.bumptech.glide.f_2.x0(modifier, sidePadding, 0.0f, gap, 0.0f, 10),
                                    circleSize,
                                ),
                                circleShape,
                            ),
                            bm.f_2.u(R.color.white_all, composerImpl),
                        ),
                        thinBorder,
                        bm.f_2.u(R.color.grery_, composerImpl),
                        circleShape,
                    ),
                    false,
                    SecondStepSemantics.INSTANCE,
                ),
                composerImpl,
                0,
            )
            composerImpl.s(false)
            composerImpl.s(true)
            composerImpl.s(false)
            composerImpl.s(false)
            composerImpl.d0(693286680)
            val labelRowPolicy = w0_2.a(start, xh.a_2.v_3, composerImpl)
            composerImpl.d0(-1323940314)
            val labelRowDensity = composerImpl.k(densityLocal) as g2.b_2
            val labelRowLayoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
            val labelRowViewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
            val labelRowContent = androidx.compose.ui.layout.a_2.k(modifier)
            if (!validApplier) {
                bm.i_2.B()
                throw NullPointerException()
            }
            composerImpl.g0()
            if (composerImpl.L) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.s0()
            }
            composerImpl.x = false
            labelRowContent.invoke(
                android.support.v4.media.c_2.r(
                    composerImpl, labelRowPolicy, setMeasurePolicy,
                    composerImpl, labelRowDensity, setDensity,
                    composerImpl, labelRowLayoutDirection, setLayoutDirection,
                    composerImpl, labelRowViewConfiguration, setViewConfiguration,
                    composerImpl,
                ),
                composerImpl,
                0,
            )
            composerImpl.d0(2058660585)
            val firstTextModifier = a1_2.p(modifier)
            val typographyLocal = c9_2.a
            // Both labels read the same style field from the typography local, so they render with
            // one text style.
            val firstTextStyle = (composerImpl.k(typographyLocal) as b9_2).i
            z8_2.b(
                first,
                firstTextModifier,
                bm.f_2.u(R.color.treatment_status_label, composerImpl),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                firstTextStyle,
                composerImpl,
                dirty and 0xE or 48,
                0,
                65528,
            )
            com.bumptech.glide.f_2.t(a1_2.m(modifier, spacerWidth), composerImpl, 0)
            val secondTextModifier = a1_2.p(modifier)
            val secondTextStyle = (composerImpl.k(typographyLocal) as b9_2).i
            z8_2.b(
                second,
                secondTextModifier,
                a1.s_2.b(
                    bm.f_2.u(R.color.grey_dark_disabled, composerImpl),
                    bk.b_2.D(composerImpl, 0),
                ),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                secondTextStyle,
                composerImpl,
                dirty shr 3 and 0xE or 48,
                0,
                65528,
            )
            u.i_2.t(composerImpl, false, true, false, false)
            u.i_2.t(composerImpl, false, true, false, false)
        }
        val endRestartGroup = composerImpl.w()
        if (endRestartGroup != null) {
            // The original changed value is captured here rather than dirty, so a rerun works out
            // the parameter states again from the same two strings.
            endRestartGroup.d = RecomposeBlock(first, second, changed, 6)
        }
    }

    @JvmStatic
    public fun allaLixScreen(
        navController: i4.z_2,
        viewModel: AddElrinexViewModel,
        composer: k0.i_2,
        changed: Int,
    ) {
        val composerImpl = composer as w_2
        composerImpl.e0(1442396992)
        val uiState = bm.i_2.m(viewModel.stateFlow, composerImpl)
        val record = viewModel.record
        val applicationType = record.applicationType
        val selectedOption = record.selectedOption
        val selectedSubOption = record.selectedSubOption
        val selectedItems = record.selectedItems
        // A null selectedItems leaves itemList null instead of an empty list.
        val itemList = if (selectedItems != null) dq.p_2.u1(selectedItems) else null
        val locationDescription = record.locationDescription
        val windSpeed = record.windSpeed
        val windDirection = record.windDirection
        composerImpl.d0(378685022)
        composerImpl.d0(-492369756)
        var rememberedState = composerImpl.G()
        val empty = ce.a_2.i
        // The state is built from record only when nothing is remembered yet. Later changes to
        // record do not reach it through this block.
        if (rememberedState === empty) {
            rememberedState = LandApplicationState(
                selectedOption,
                selectedSubOption,
                applicationType,
                locationDescription,
                windSpeed,
                windDirection,
                itemList,
            )
            composerImpl.q0(rememberedState)
        }
        composerImpl.s(false)
        val state = rememberedState as LandApplicationState
        composerImpl.s(false)
        composerImpl.d0(-492369756)
        var rememberedDialog = composerImpl.G()
        if (rememberedDialog === empty) {
            // The dialog flag starts false, so the dialog is hidden until something sets it to
            // true.
            rememberedDialog = bm.i_2.L(false)
            composerImpl.q0(rememberedDialog)
        }
        composerImpl.s(false)
        val showDialog = rememberedDialog as k0.a1_2
        bm.q_2.g(
            uiState.value,
            AllaLixEffect(uiState, state, record, null),
            composerImpl,
        )
        bm.q_2.g(
            cq.n_2.a,
            AllaLixEffect2(viewModel, null),
            composerImpl,
        )
        composerImpl.d0(1210872438)
        if (showDialog.value as Boolean) {
            val dialogTitle = sm.a_2.D0(R.string.edit_land_application, composerImpl)
            composerImpl.d0(1157296644)
            val dialogChanged = composerImpl.e(showDialog)
            var onDismiss = composerImpl.G()
            // The dismiss callback is rebuilt whenever composerImpl.e(showDialog) reports a
            // change. Otherwise the remembered one is reused.
            if (dialogChanged || onDismiss === empty) {
                onDismiss = LandApplicationCallback(showDialog, 13)
                composerImpl.q0(onDismiss)
            }
            composerImpl.s(false)
            sm.a_2.a(
                onDismiss as oq.a_2,
                dialogTitle,
                (
                    "Sorry but you can’t change the Application Type. " +
                        "Please remove this record if the Application Type is incorrect."
                ),
                composerImpl,
                384,
            )
        }
        composerImpl.s(false)
        val modifier = i_2.d
        val screenModifier = AnimalTreatmentComposables.backgroundWithGroup(
            R.color.white_background,
            composerImpl,
            applyScrollState(a1_2.e(a1_2.f(modifier)), rememberTabState(composerImpl)),
            -483455358,
        )
        val columnArrangement = k_2.c
        val startAlignment = xh.a_2.y
        val columnPolicy = z.z_2.a(columnArrangement, startAlignment, composerImpl)
        composerImpl.d0(-1323940314)
        val densityLocal = c1_2.e
        val density = composerImpl.k(densityLocal) as g2.b_2
        val layoutDirectionLocal = c1_2.k
        val layoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
        val viewConfigurationLocal = c1_2.p
        val viewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
        val nodeFactory = p1.g_2.b
        val screenContent = androidx.compose.ui.layout.a_2.k(screenModifier)
        val validApplier = composerImpl.a is k0.c_2
        if (!validApplier) {
            bm.i_2.B()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.L) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        composerImpl.x = false
        val setMeasurePolicy = p1.g_2.e
        bm.i_2.Q(composerImpl, columnPolicy, setMeasurePolicy)
        val setDensity = p1.g_2.d
        bm.i_2.Q(composerImpl, density, setDensity)
        val setLayoutDirection = p1.g_2.f
        bm.i_2.Q(composerImpl, layoutDirection, setLayoutDirection)
        val setViewConfiguration = p1.g_2.g
        lo.a_2.n(
            0,
            screenContent,
            lo.a_2.k(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
            composerImpl,
            2058660585,
        )
        val id: Int
        // The edit title appears only in edit mode that is neither copy nor view mode. Copy and
        // view modes show the add title.
        if (viewModel.isEditMode && !viewModel.isCopyMode && !viewModel.isViewMode) {
            composerImpl.d0(1899144946)
            id = R.string.edit_land_application
        } else {
            composerImpl.d0(1899144998)
            id = R.string.add_land_application
        }
        val title = sm.a_2.D0(id, composerImpl)
        composerImpl.s(false)
        val cancel = sm.a_2.D0(R.string.cancel, composerImpl)
        kotlinx.coroutines.c0_2.g(
            com.bumptech.glide.f_2.x0(modifier, 0.0f, 0.0f, 7f, 0.0f, 11),
            false,
            null,
            title,
            cancel,
            navController,
            false,
            true,
            null,
            null,
            null,
            null,
            null,
            composerImpl,
            14417926,
            0,
            7942,
        )
        val padding = 12f
        val contentModifier = a1_2.f(com.bumptech.glide.f_2.x0(modifier, padding, 0.0f, padding, padding, 2))
        val contentPolicy = AnimalTreatmentComposables.columnPolicyInGroups(
            composerImpl,
            -483455358,
            columnArrangement,
            startAlignment,
            composerImpl,
            -1323940314,
        )
        val contentDensity = composerImpl.k(densityLocal) as g2.b_2
        val contentLayoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
        val contentViewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
        val contentContent = androidx.compose.ui.layout.a_2.k(contentModifier)
        if (!validApplier) {
            bm.i_2.B()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.L) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        composerImpl.x = false
        lo.a_2.n(
            0,
            contentContent,
            android.support.v4.media.c_2.r(
                composerImpl, contentPolicy, setMeasurePolicy,
                composerImpl, contentDensity, setDensity,
                composerImpl, contentLayoutDirection, setLayoutDirection,
                composerImpl, contentViewConfiguration, setViewConfiguration,
                composerImpl,
            ),
            composerImpl,
            2058660585,
        )
        val columnScope = z.b0_2.a
        val boxModifier = a1_2.h(com.bumptech.glide.f_2.x0(modifier, 0.0f, padding, 0.0f, padding, 5))
        val boxPolicy = u.i_2.k(composerImpl, 733328855, xh.a_2.q, false, composerImpl, -1323940314)
        val boxDensity = composerImpl.k(densityLocal) as g2.b_2
        val boxLayoutDirection = composerImpl.k(layoutDirectionLocal) as g2.j_2
        val boxViewConfiguration = composerImpl.k(viewConfigurationLocal) as e2_2
        val boxContent = androidx.compose.ui.layout.a_2.k(boxModifier)
        if (!validApplier) {
            bm.i_2.B()
            throw NullPointerException()
        }
        composerImpl.g0()
        if (composerImpl.L) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        composerImpl.x = false
        lo.a_2.n(
            0,
            boxContent,
            android.support.v4.media.c_2.r(
                composerImpl, boxPolicy, setMeasurePolicy,
                composerImpl, boxDensity, setDensity,
                composerImpl, boxLayoutDirection, setLayoutDirection,
                composerImpl, boxViewConfiguration, setViewConfiguration,
                composerImpl,
            ),
            composerImpl,
            2058660585,
        )
        TypeAndApplicationRow(
            sm.a_2.D0(R.string.type, composerImpl),
            sm.a_2.D0(R.string.application, composerImpl),
            composerImpl,
            0,
        )
        composerImpl.s(false)
        composerImpl.s(true)
        composerImpl.s(false)
        composerImpl.s(false)
        val dropdownModifier = com.bumptech.glide.f_2.x0(modifier, 0.0f, 16f, 0.0f, padding, 5)
        // Locale.ROOT keeps the upper-casing the same on every device locale. For example, a
        // Turkish locale would otherwise map "i" to a dotted capital.
        val upperCase: String = sm.a_2.D0(R.string.application_type, composerImpl).toUpperCase(Locale.ROOT)
        val placeholder = sm.a_2.D0(R.string.select_appliaction_type, composerImpl)
        app.parked.k_2.g(
            6,
            0,
            composerImpl,
            dropdownModifier,
            upperCase,
            state.applicationType.value as String,
            placeholder,
            ApplicationTypeCallback(uiState, viewModel, navController, showDialog, 9),
        )
        val applicationTypeState = state.applicationType
        // The value is cast to CharSequence, so a null application type throws here instead of
        // counting as empty. An empty string hides the section passed to c0_2.j.
        val hasApplicationType = !((applicationTypeState.value as CharSequence).length == 0)
        kotlinx.coroutines.c0_2.j(
            columnScope,
            hasApplicationType,
            null,
            null,
            null,
            null,
            com.bumptech.glide.d_2.F(
                composerImpl,
                -1067078916,
                LandApplicationLambda(viewModel, state, record, navController, 8),
            ),
            composerImpl,
            1572870,
            30,
        )
        val next = sm.a_2.D0(R.string.next, composerImpl)
        val buttonModifier = com.bumptech.glide.f_2.x0(
            modifier,
            0.0f,
            if ((if (selectedItems != null) selectedItems.size else 0) > 0) 32f else 90f,
            0.0f,
            20f,
            5,
        )
        // Next needs the input that belongs to the chosen option.
        val nextEnabled = if ((state.selectedOption.value as Number).toInt() == 0) {
            state.selectedItems.size > 0
        } else if (applicationTypeState.value == "Grazing / Feed") {
            (state.selectedSubOption.value as Number).toInt() > -1
        } else {
            // For every other option, Next is enabled only when the description text, after
            // xq.m_2.G1, has at least one character.
            xq.m_2.G1((state.descriptionField.value as a2.f0_2).a.d).toString().length > 0
        }
        h1_2.i(
            buttonModifier,
            next,
            LandApplicationLambda2(state, record, uiState, viewModel, navController, 4),
            nextEnabled,
            0L,
            0L,
            0L,
            null,
            false,
            composerImpl,
            0,
            496,
        )
        u.i_2.t(composerImpl, false, true, false, false)
        val endRestartGroup = AnimalTreatmentComposables.endGroupsAndRestartGroup(composerImpl, false, true, false, false)
        if (endRestartGroup != null) {
            // The 6 passed here matches the value TypeAndApplicationRow passes to its own restart
            // block.
            endRestartGroup.d = AllaLixRecompose(
                navController,
                viewModel,
                changed,
                6,
            )
        }
    }
}
