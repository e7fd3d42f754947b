// Bridge: SnapFlingBehavior and ScrollAnimationState stand for Snapper's fling behaviour and the scroll scope it
// flings in, as the fling branch (kind 1) of NavGraphOrDecayLambda, which the minifier merged into the app's
// class, drives them. They hand on to Snapper's public layout info and Compose's ScrollScope.
@file:OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)

package com.application.dairy.diary.login.presentation

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ScrollScope
import dev.chrisbanes.snapper.SnapperLayoutInfo

typealias ScrollAnimationState = ScrollScope

/** Scrolls by [delta] and gives the part taken. */
fun ScrollScope.consumeDelta(delta: Float): Float = scrollBy(delta)

class SnapFlingBehavior(info: SnapperLayoutInfo) {
    val layoutInfo = LayoutInfo(info)

    /** Snapper's layout info, as the fling reads it. */
    class LayoutInfo(private val info: SnapperLayoutInfo) {
        fun currentItem(): CurrentItem? = info.currentItem?.let { CurrentItem(it.index) }

        fun distanceToIndexSnap(index: Int): Int = info.distanceToIndexSnap(index)
    }

    /** The item the fling is on. */
    class CurrentItem(index: Int) {
        val item = Item(index)
    }

    class Item(val index: Int)

    companion object {
        /**
         * Whether the fling has reached the item [index] it snaps to, in its direction; if so the rest of the
         * way to that item's snap offset is scrolled at once.
         */
        fun shouldCancelFling(
            behavior: SnapFlingBehavior,
            animation: AnimationScope<Float, *>,
            current: CurrentItem,
            index: Int,
            scrollBy: (Float) -> Float,
        ): Boolean {
            val reached = (animation.velocity > 0f && current.item.index >= index) ||
                (animation.velocity < 0f && current.item.index <= index - 1)
            if (reached) scrollBy(behavior.layoutInfo.distanceToIndexSnap(index).toFloat())
            return reached
        }
    }
}
