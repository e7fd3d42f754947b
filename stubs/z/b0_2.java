// Bridge: z.b0_2 is the minified name of androidx.compose.foundation.layout.ColumnScopeInstance (internal to the
// library; a is its instance).
package z;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class b0_2 {
    private b0_2() {}

    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;
}
