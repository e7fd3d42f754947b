package com.application.dairy.diary.elrinex.presentation

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The FEP tab's background as its page shows or not: a tint of [selectedColor] on the tab shown, else near white. */
class SelectedTabColorEffect(
    private val background: Animatable<Color, AnimationVector4D>,
    private val pagerState: PagerState,
    private val index: Int,
    private val selectedColor: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        background.animateTo(if (pagerState.currentPage == index) Color(selectedColor.toULong()).copy(alpha = 0.08f) else Color(0xFFFDFDFD))
    }
}
