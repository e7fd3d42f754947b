package app.diary.ui

import alignment.Alignments

import androidx.compose.ui.platform.c1_2

import colors.Colors

import com.application.dairy.diary.animaltreatment.presentation.AnimalTreatmentComposables
import com.application.dairy.diary.allalix.presentation.PageContent
import com.application.dairy.diary.login.presentation.ScreenRestart
import com.application.dairy.diary.paddock.model.Actions
import com.application.dairy.diary.paddock.presentation.ActionItemClick
import com.application.dairy.diary.paddock.presentation.ActionListRestart
import com.application.dairy.diary.paddock.presentation.ActionsEffect
import com.application.dairy.diary.paddock.presentation.LabelSemantics
import com.application.dairy.diary.paddock.presentation.RefreshEffect
import com.application.dairy.diary.paddock.presentation.TabIndicator
import com.application.dairy.diary.paddock.presentation.TabsContent
import com.application.dairy.diary.paddock.presentation.TargetDateSemantics

import composeutil.ColorResources
import composeutil.Effects
import composeutil.NodeUpdater

import fonts.FontWeights

import foundation.GroupOutlines
import foundation.SemanticsModifiers

import graphics.Painters

import helpers.RememberOutlines

import java.util.Locale

import layout.Arrangements
import layout.ColumnLayout
import layout.RowLayout
import layout.RowScopeInstance
import layout.Sizes

import material.Icons
import material.LocalAppTypography
import material.TabRows
import material.Texts

import navigation.NavigationController

import node.NodeSetters

import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

import outline.LayoutOutlines

import pager.PagerStates

import paging.HorizontalPagers

import app.ui.state.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.CoroutineScopeHolder
import app.ui.state.MutableState
import runtime.RecomposeScopeImpl

import app.ui.common.ScreenHelpers

import snapshots.SnapshotList

import support.KeyedInstance

import text.StringUtils

import app.dairy.treatment.TreatmentScreenKt

import ui.ModifierCompanion

import app.dairy.util.DairyUtils

import app.dairy.tasks.TreatmentViewModel

import widgets.Dividers
import runtime.*
import app.ui.state.*
import navigation.*
import k0.*

/** Shared instance created with the key 22. */
@JvmField
val keyedInstance: KeyedInstance = KeyedInstance(22)

/** Transition attribute identifiers. */
@JvmField
val animatorAttributes: IntArray = intArrayOf(
    android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startDelay,
    android.R.attr.matchOrder
)

/** Angle attribute identifiers. */
@JvmField
val angleAttrs: IntArray = intArrayOf(
    android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle,
    android.R.attr.maximumAngle
)

/** Pattern path data attribute identifiers. */
@JvmField
val patternPathDataAttrs: IntArray = intArrayOf(android.R.attr.patternPathData)
