package nz.co.pelsatra.mobile.fonterra.dqmsApp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test helpers: let the app settle, and record a screen (PNG and its visible texts) under target/screens. */
object Screens {
    fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Lets the app run while [busy] holds, for at most [tries] times 50 ms; stops as soon as it no longer holds. */
    fun waitWhile(tries: Int, busy: () -> Boolean) {
        for (i in 0 until tries) { if (!busy()) return; Thread.sleep(50); idle() }
    }

    /** Lets the app run until [condition] holds, for at most [tries] times 50 ms, and asserts that it does. */
    fun waitFor(tries: Int = 200, condition: () -> Boolean) {
        waitWhile(tries) { !condition() }
        org.junit.Assert.assertTrue(condition())
    }

    /** The texts on [activity]'s screen: text views, and Compose texts and descriptions. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * The texts of the window of [decorView] (an activity's, or a dialog's), its Compose content laid out first as a
     * frame would (Robolectric's paused clock runs no frames; a lazy list composes its rows only when laid out).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun texts(decorView: View): List<String> {
        val out = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest) { v.measureAndLayoutForTest(); node(v.semanticsOwner.unmergedRootSemanticsNode) }
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is TextView && v.text.isEmpty() && !v.hint.isNullOrEmpty()) out += v.hint.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(decorView)
        return out
    }

    /** The Compose element whose text is [text] (or its clickable parent), a showing dialog's first. */
    private fun clickable(activity: Activity, text: String): SemanticsNode {
        fun find(n: SemanticsNode, clickable: SemanticsNode?): SemanticsNode? {
            val here = if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return here
            if (n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true) return here
            return n.children.firstNotNullOfOrNull { find(it, here) }
        }
        fun roots(v: View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        // A showing dialog (Compose puts it in a window of its own) comes first.
        val windows = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)
        return windows.flatMap(::roots).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }
            ?: error("nothing with the text \"$text\"")
    }

    /** Clicks the Compose element whose text is [text] (or its clickable parent). */
    fun click(activity: Activity, text: String) {
        clickable(activity, text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Whether the element showing [text] (or its clickable parent) is enabled. */
    fun enabled(activity: Activity, text: String): Boolean =
        clickable(activity, text).config.getOrNull(SemanticsProperties.Disabled) == null

    /** Types [value] into the [index]th text field of [activity]'s screen; with [focus], tapped first. */
    fun type(activity: Activity, index: Int, value: String, focus: Boolean = false) {
        fun fields(n: SemanticsNode): List<SemanticsNode> =
            (if (n.config.getOrNull(SemanticsActions.SetText) != null) listOf(n) else emptyList()) + n.children.flatMap(::fields)
        fun roots(v: View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        val field = roots(activity.window.decorView).flatMap { fields(it.semanticsOwner.unmergedRootSemanticsNode) }[index]
        if (focus) field.config[SemanticsActions.RequestFocus].action!!.invoke()
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        idle()
    }

    fun record(activity: Activity, name: String): List<String> {
        idle()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = texts(activity)
        File(dir, "$name.txt").writeText(texts.joinToString("\n"))
        return texts
    }
}
