// Bridge: w.o1_2 is the minified name of foundation's Indication; a = its instance for an interaction source (the
// deprecated rememberUpdatedInstance, which this Compose version refuses), here the pair that w.s1_2 draws;
// w.s1_2 is the IndicationModifier, here Modifier.indication(source, indication).
package w

import androidx.compose.foundation.Indication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

typealias o1_2 = Indication

/** An indication with the interaction source it shows. */
class IndicationOf(@JvmField val indication: Indication, @JvmField val source: InteractionSource)

/** The indication's instance for [source]. */
@Suppress("UNUSED_PARAMETER")
fun Indication.a(source: InteractionSource, composer: Composer): IndicationOf = IndicationOf(this, source)

/** The indication modifier of [instance]. */
class s1_2(instance: IndicationOf) : Modifier by Modifier.indication(instance.source, instance.indication)
