// Bridge: z.w0_2 is the minified name of androidx.compose.foundation.layout.RowKt (a = rowMeasurePolicy).
package z;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class w0_2 {
    private w0_2() {}

    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment). */
    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer) {
        // Passes 0 as the changed flags, so Compose checks the arrangement and alignment itself
        // instead of relying on the caller's flags.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0);
    }
}
