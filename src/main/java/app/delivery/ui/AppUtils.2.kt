package app.delivery.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineChildren
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dairy.helpers.AppHelpers
import app.dairy.util.ColumnMigration
import app.dairy.util.DairyUtils
import com.application.dairy.diary.elrinex.presentation.FeedDocket
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R
import z1.*
import g0.*
import z.*

object AppUtils {
    // Created once, when AppUtils is first accessed, and shared by every caller of the object.
    val sharedRegistry = DatabaseMigrationsRegistry()

    val cache = ColumnMigration(20)

    // Lays out the text through a remembered text controller, with optional inline content.
    @Composable
    fun InlineText(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        style: TextStyle = TextStyle.Default,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        inlineContent: Map<String, InlineTextContent> = emptyMap()
    ) {
        AppHelpers.checkLineRange(minLines, maxLines)
        android.support.v4.media.c_2.w(f0.s_2.a.current)
        // Reading these composition locals makes this call recompose when the density or font
        // resolver in scope changes.
        val density = LocalDensity.current
        val fontFamilyResolver = LocalFontFamilyResolver.current
        val selectionBackgroundColor = LocalTextSelectionColors.current.backgroundColor

        // Annotations are scanned only when a content map is given, so inline-content annotations
        // in the text have no effect without a map.
        val (placeholders, inlineComposables) = if (inlineContent.isEmpty()) {
            e0.i0_2.a
        } else {
            // Scans the whole text, from 0 to its length, for annotations under the tag that
            // Compose's inline-content helpers attach.
            val annotations = text.getStringAnnotations(
                tag = "androidx.compose.foundation.text.inlineContent",
                start = 0,
                end = text.length
            )
            val placeholderList = ArrayList<Any?>()
            val inlineComposableList = ArrayList<Any?>()
            // Looks up the inline content for each annotation
            for (index in annotations.indices) {
                val annotation = annotations[index]
                // Annotations whose key is missing from the map are dropped from both lists, so
                // the lists stay aligned by index. For example, with annotations "a" at 3 to 4 and
                // "b" at 7 to 8, and only "a" in the map, each list holds one range, 3 to 4.
                val content = inlineContent[annotation.item]
                if (content != null) {
                    placeholderList.add(AnnotatedString.Range(content.placeholder, annotation.start, annotation.end))
                    inlineComposableList.add(AnnotatedString.Range(content.children, annotation.start, annotation.end))
                }
            }
            Pair(placeholderList, inlineComposableList)
        }

        // remember has no keys, so the controller is built once, from the first composition's
        // arguments.
        val controller = remember {
            e0.j1_2(
                e0.h2_2(
                    e0.k1_2(
                        text, style, maxLines, minLines, softWrap, overflow,
                        density, fontFamilyResolver, placeholders
                    )
                )
            )
        }
        val state = controller.d
        // This is skipped on the first composition, where the controller was just built from the
        // same values. On later recompositions the current arguments are handed to controller.e.
        if (!currentComposer.inserting) {
            controller.e(
                e0.i0_2.b(
                    state.b, text, style, density, fontFamilyResolver,
                    softWrap, overflow, maxLines, minLines, placeholders
                )
            )
        }
        // Reassigned on every composition, so the newest callback is kept rather than the one from
        // the first composition.
        state.a = onTextLayout
        controller.h = Modifier

        // When nothing matched, the layout gets e0.p_2.a as its content and InlineChildren is
        // never called.
        val content: @Composable () -> Unit = if (inlineComposables.isEmpty()) {
            e0.p_2.a
        } else {
            { InlineChildren(text, inlineComposables) }
        }
        // The caller's modifier comes first, then the controller's modifier.
        Layout(
            content = content,
            modifier = modifier.then(controller.b()),
            measurePolicy = controller.e
        )
    }


}
