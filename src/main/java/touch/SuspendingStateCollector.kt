package touch

import androidx.compose.ui.platform.PlatformStateOwner
import geometry.DefaultSlop
import hittest.isHitPlatform
import kotlin.jvm.internal.Intrinsics

internal class SuspendingStateCollector(
    private val collect: Boolean,
    private val ownerView: StateOwner
) {
    /**
     * The pass is fixed once from collect: Main when true, otherwise Initial, and every later
     * event is read with it.
     */
    val block: suspend StateCollector.() -> Unit = {
        val pass = if (collect) CollectPass.Main else CollectPass.Initial
        var pointerEvent = this.collect(pass)
        while (true) {
            // type 5 events, and type 2 events whose first change passes the bounds check, leave the owner alone
            val firstChangePressed = pointerEvent.type == 2 &&
                    pointerEvent.changes[0].isHitPlatform(this.parent.velocityRect, DefaultSlop)
            if (pointerEvent.type != 5 && !firstChangePressed) {
                val platformOwner = ownerView as PlatformStateOwner
                // the value handed to the owner is always null here, so the non-null check throws
                Intrinsics.checkNotNullParameter(null, "value")
                platformOwner.target
            }
            // The loop has no exit condition, so it ends only when collect or the body throws.
            pointerEvent = this.collect(pass)
        }
    }
}
