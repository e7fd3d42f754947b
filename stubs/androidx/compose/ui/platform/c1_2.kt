// Bridge: androidx.compose.ui.platform.c1_2 is the minified name of CompositionLocalsKt (LocalDensity,
// LocalLayoutDirection, LocalViewConfiguration); e2_2 is ViewConfiguration; m0_2 is AndroidCompositionLocals
// (LocalConfiguration, LocalContext, LocalLifecycleOwner); f0_2.j is NoInspectorInfo.
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal

typealias e2_2 = ViewConfiguration

object c1_2 {
    @JvmField val e: ProvidableCompositionLocal<androidx.compose.ui.unit.Density> = LocalDensity
    @JvmField val k: ProvidableCompositionLocal<androidx.compose.ui.unit.LayoutDirection> = LocalLayoutDirection
    @JvmField val p: ProvidableCompositionLocal<ViewConfiguration> = LocalViewConfiguration
}

object m0_2 {
    @JvmField val a: ProvidableCompositionLocal<android.content.res.Configuration> = LocalConfiguration
    @JvmField val b: ProvidableCompositionLocal<android.content.Context> = LocalContext
    @Suppress("DEPRECATION")
    @JvmField val d: ProvidableCompositionLocal<androidx.lifecycle.LifecycleOwner> = LocalLifecycleOwner
}

object f0_2 {
    @JvmField val j: (InspectorInfo) -> Unit = NoInspectorInfo
}
