// Bridge: ComposeHelpers holds R8 outlines of Compose boilerplate that the decompiled screens call: each member
// does that sequence of calls on the public Composer API.
package com.application.dairy.diary.animaltreatment.presentation

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ComposeHelpers {
    /** mutableStateOf(value), remembered in the current group (updateRememberedValue). */
    @JvmStatic
    fun newIntState(value: Int, composer: Composer): androidx.compose.runtime.MutableState<Int> =
        androidx.compose.runtime.mutableStateOf(value).also { composer.updateRememberedValue(it) }

    /** modifier.background(colorResource(colorRes)); startReplaceableGroup(key). */
    @JvmStatic
    fun backgroundStartGroup(colorRes: Int, composer: Composer, modifier: Modifier, key: Int): Modifier {
        val background = modifier.background(Color(bm.f_2.u(colorRes, composer).toULong()))
        composer.startReplaceableGroup(key)
        return background
    }

    /** materializer.invoke(updater, composer, changed); startReplaceableGroup(key1); startReplaceableGroup(key2). */
    @JvmStatic
    fun startContent(changed: Int, materializer: Any, updater: Any?, composer: Composer, key1: Int, key2: Int) {
        lo.a_2.n(changed, materializer, updater, composer, key1)
        composer.startReplaceableGroup(key2)
    }

    /** Four ComposerImpl.end(isNode) calls, then endRestartGroup(). */
    @JvmStatic
    fun endRestartGroup(composer: Composer, a: Boolean, b: Boolean, c: Boolean, d: Boolean): ScopeUpdateScope? {
        for (isNode in booleanArrayOf(a, b, c, d)) if (isNode) composer.endNode() else composer.endReplaceableGroup()
        return composer.endRestartGroup()
    }
}
