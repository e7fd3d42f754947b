// Bridge: z.y0_2 is the minified name of androidx.compose.foundation.layout.RowScopeInstance (internal to the
// library; a is its instance), z.b0_2 of ColumnScopeInstance.
package z;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class y0_2 {
    private y0_2() {}

    public static final RowScope a = RowScopeInstance.INSTANCE;
}
