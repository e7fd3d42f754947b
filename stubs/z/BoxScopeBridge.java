// Bridge helper (not a minified name): the library's internal BoxScopeInstance, for z.n_2.
package z;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;

public final class BoxScopeBridge {
    private BoxScopeBridge() {}

    public static final BoxScope scope = BoxScopeInstance.INSTANCE;
}
