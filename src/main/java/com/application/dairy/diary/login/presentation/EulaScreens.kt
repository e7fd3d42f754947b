/*
 * Builds the first-run screens: the EULA, and a swiped tutorial that the EULA leads to or that is
 * shown by itself when the EULA was already accepted. The screens take untyped parameters and cast
 * them only when a button is tapped. So declining must be a MutableState, navController a
 * NavController, and callback a ConfirmListener, or that tap throws. Accept is blocked until the
 * EULA text is scrolled to its end. The tutorial's Next button moves the pager until the last
 * page, where it calls the listener instead.
 */
package com.application.dairy.diary.login.presentation

import androidx.compose.animation.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.dialog.AcceptButtonComposable
import dialogs.ConfirmListener
import kotlinx.coroutines.launch
import nz.co.pelsatra.mobile.fonterra.dqmsApp.R

/** Adds the destination [route] with [content] to the graph. */
internal fun addComposable(
    builder: NavGraphBuilder,
    route: String,
    arguments: List<NamedNavArgument>?,
    content: @Composable () -> Unit,
) {
    // A null argument list is registered as an empty one.
    builder.composable(route, arguments.orEmpty()) { content() }
}

/** The EULA that was accepted before: the tutorial shows in its place. */
@Composable
internal fun LoadingScreen(declining: Any?, callback: Any?) {
    // The tutorial always starts at page 0 here.
    LevelPostActions(declining, callback, 0, 0)
}

/**
 * The EULA: its text, read to the end before Accept takes effect; Accept stores the flag and opens
 * the tutorial, Decline asks to confirm ([declining]).
 */
@Composable
internal fun ModeToggleScreen(userKey: String, navController: Any?, declining: Any?) {
    val context = LocalContext.current
    val scroll = rememberScrollState()
    val green = colorResource(R.color.green_dairy)
    // This is worked out again on each recomposition from the scroll position. Text short enough
    // to need no scrolling has maxValue 0, so read is true at once.
    val read = scroll.value >= scroll.maxValue
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.eula_title), fontSize = 20.sp, fontWeight = FontWeight.Bold, color = green)
        Text(
            stringResource(R.string.eula_text),
            modifier = Modifier.weight(1f).padding(vertical = 12.dp).verticalScroll(scroll),
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(
                onClick = { @Suppress("UNCHECKED_CAST") (declining as MutableState<Any?>).value = true },
                modifier = Modifier.weight(1f),
            ) { Text(stringResource(R.string.eula_decline), color = green) }
            Button(
                onClick = { if (read) TreatmentActionLambda(userKey, context, navController as NavController).invoke() },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = if (read) green else Color.LightGray),
            ) {
                // The label is drawn by AcceptButtonComposable, which gets read and both colours
                // so it can style itself the same way.
                with(AcceptButtonComposable(read, colorResource(R.color.white_all), Color.DarkGray, stringResource(R.string.eula_accept))) {
                    render()
                }
            }
        }
    }
}

/**
 * The tutorial: its pages one after another, "Next" on each and "Got it" on the last, which tells
 * [callback] that the tutorial was read.
 */
@Composable
internal fun LevelPostActions(declining: Any?, callback: Any?, startPage: Int, defaults: Int) {
    val titles = stringArrayResource(R.array.tutorial_titles)
    val texts = stringArrayResource(R.array.tutorial_texts)
    // The page count comes from titles alone. texts is indexed by the same page numbers, so it
    // needs at least as many entries as titles.
    val pages = titles.indices.toList()
    // The page count is supplied as a lambda over pages, so the pager always matches the titles
    // array.
    val pagerState = rememberPagerState(startPage) { pages.size }
    val scope = rememberCoroutineScope()
    val green = colorResource(R.color.green_dairy)
    // Keyed on Unit, so this runs once when the tutorial enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) { startupDelay(pagerState) }
    Column(Modifier.fillMaxSize().background(green).padding(16.dp)) {
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                Box(Modifier.size(96.dp).background(Color.White, CircleShape).align(Alignment.CenterHorizontally))
                Spacer(Modifier.size(24.dp))
                Text(titles[page], color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.size(8.dp))
                Text(texts[page], color = Color.White)
            }
        }
        Row(Modifier.align(Alignment.CenterHorizontally).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            pages.forEach { page ->
                val dot = remember { Animatable(Color.White) }
                // This restarts whenever the current page changes, animating this dot with its own
                // page index and the same colour value the button uses.
                LaunchedEffect(pagerState.currentPage) { animateColor(dot, pagerState, page, 0xFF0D3D1C) }
                Box(Modifier.size(10.dp).background(dot.value, CircleShape))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // With 3 titles, taps on pages 0 and 1 launch the scroll (1 < 3, 2 < 3). On page 2, 3
            // < 3 fails, so the listener gets onConfirm(true).
            Button(
                onClick = {
                    if (pagerState.currentPage + 1 < pages.size) scope.launch { PagerAutoScrollCoroutine(pagerState) }
                    else (callback as ConfirmListener).onConfirm(true)
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF0D3D1C)),
            ) { NextButtonContent(pagerState, pages) }
        }
    }
}
