// Bridge: p1.g_2 is the minified name of androidx.compose.ui.node.ComposeUiNode.Companion (internal to the
// library): the node constructor and the setters a Layout applies to its node.
package p1;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class g_2 {
    private g_2() {}

    public static final Function0<?> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<?, ?, ?> c = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<?, ?, ?> d = ComposeUiNode.Companion.getSetDensity();
    public static final Function2<?, ?, ?> e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<?, ?, ?> f = ComposeUiNode.Companion.getSetLayoutDirection();
    public static final Function2<?, ?, ?> g = ComposeUiNode.Companion.getSetViewConfiguration();
}
