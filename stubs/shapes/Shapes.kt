// Bridge: shapes.Shapes.rounded is Compose foundation's RoundedCornerShape(topStartPercent, topEndPercent,
// bottomEndPercent, bottomStartPercent).
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape

object Shapes {
    @JvmStatic
    fun rounded(topStart: Int, topEnd: Int, bottomEnd: Int, bottomStart: Int): RoundedCornerShape =
        RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
}
