// Bridge: k0.a2_2 is the minified name of the Compose runtime's SlotTable (internal to the runtime): e =
// anchorIndex, k = openWriter (as the k0.d2_2 holder).
package k0;

import androidx.compose.runtime.SlotTable;

public final class a2_2 {
    public final SlotTable t;

    public a2_2() {
        this(new SlotTable());
    }

    public a2_2(SlotTable table) {
        this.t = table;
    }

    public int e(b_2 anchor) { return t.anchorIndex(anchor.a); }
    public d2_2 k() { return new d2_2(t.openWriter()); }
}
