// Bridge: k0.b_2 is the minified name of the Compose runtime's Anchor (internal to the runtime): a group's place
// in a slot table, held here for the k0.d2_2 and k0.a2_2 holders.
package k0;

import androidx.compose.runtime.Anchor;

public final class b_2 {
    public final Anchor a;

    public b_2(Anchor anchor) {
        this.a = anchor;
    }
}
