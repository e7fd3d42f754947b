// Bridge: minified names of androidx.compose.material: z8_2 = TextKt (b = Text(String), c = Text(AnnotatedString)),
// i3_2 = IconButtonKt, k3_2 = IconKt, b9_2 = Typography, j1_2 = Colors, l4_2 = ModalBottomSheetState,
// s1_2 = SelectableChipColors, f5_2 = ScaffoldState. The decompiled code calls the composables with their full
// JVM argument lists (Composer, $changed, $default), which are handed on unchanged to the compiled library method.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package g0

import androidx.compose.material.Colors
import androidx.compose.material.DrawerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SelectableChipColors
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

typealias b9_2 = Typography
typealias j1_2 = Colors
typealias l4_2 = ModalBottomSheetState
typealias s1_2 = SelectableChipColors
typealias f5_2 = ScaffoldState

object z8_2 {
    /**
     * Text(text: String, modifier, color, fontSize, ..., style, composer, changed, changed1, default); a font size
     * given as a TextUnit goes as its packed value, as the compiled method takes it.
     */
    @JvmStatic fun b(vararg args: Any?) {
        val packed = args.map { if (it is androidx.compose.ui.unit.TextUnit) it.javaClass.getMethod("unbox-impl").invoke(it) else it }
        k0.ComposeJvm.call("androidx.compose.material.TextKt", "Text", *packed.toTypedArray())
    }

    /** Text(text: AnnotatedString, modifier, ..., inlineContent, onTextLayout, style, composer, changed, changed1, default). */
    @JvmStatic fun c(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.material.TextKt", "Text", *args) }
}

object i3_2 {
    /** IconButton(onClick, modifier, enabled, interactionSource, content, composer, changed, default). */
    @JvmStatic fun a(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.material.IconButtonKt", "IconButton", *args) }
}

object k3_2 {
    /** Icon(painter, contentDescription, modifier, tint, composer, changed, default). */
    @JvmStatic fun a(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.material.IconKt", "Icon", *args) }

    /** Icon(imageVector, contentDescription, modifier, tint, composer, changed, default). */
    @JvmStatic fun b(vararg args: Any?) { k0.ComposeJvm.call("androidx.compose.material.IconKt", "Icon", *args) }
}

// Typography's styles in constructor order: a h1 ... f h6, g subtitle1, h subtitle2, i body1, j body2, k button,
// l caption, m overline.
val Typography.a: TextStyle get() = h1
val Typography.b: TextStyle get() = h2
val Typography.c: TextStyle get() = h3
val Typography.d: TextStyle get() = h4
val Typography.e: TextStyle get() = h5
val Typography.f: TextStyle get() = h6
val Typography.g: TextStyle get() = subtitle1
val Typography.h: TextStyle get() = subtitle2
val Typography.i: TextStyle get() = body1
val Typography.j: TextStyle get() = body2
val Typography.k: TextStyle get() = button
val Typography.l: TextStyle get() = caption
val Typography.m: TextStyle get() = overline

/** Colors.isLight. */
fun Colors.f(): Boolean = isLight

/** ScaffoldState.drawerState. */
val ScaffoldState.a: DrawerState get() = drawerState

/** DrawerState.close(). */
suspend fun DrawerState.a() = close()

/** DrawerState.open(). */
suspend fun DrawerState.b() = open()
