// Bridge: k0.d2_2 is the minified name of the Compose runtime's SlotWriter (internal to the runtime, so Kotlin
// can't name it; Java can). This holder hands each member the decompiled code calls on to the runtime's writer:
// c = anchorIndex, r = currentGroup, s = parent / isNode(index), y = parent(index), p = indexInGroup, o = groupSize,
// g = size, x = node, J = startGroup, F = skipGroup, e = beginInsert, u = moveFrom, j = endInsert, f = close.
// n(index) and b stand for a group's address and the group array; bm.i_2.h / f read a group's node count and node
// flag from them, so here n(index) is the index and b this writer.
package k0;

import androidx.compose.runtime.SlotWriter;

public final class d2_2 {
    public final SlotWriter w;

    public d2_2(SlotWriter writer) {
        this.w = writer;
    }

    public int c(b_2 anchor) { return w.anchorIndex(anchor.a); }
    public int getR() { return w.getCurrentGroup(); }
    public int getS() { return w.getParent(); }
    public boolean s(int index) { return w.isNode(index); }
    public int y(int index) { return w.parent(index); }
    public boolean p(int group, int index) { return w.indexInGroup(group, index); }
    public int n(int index) { return index; }
    public d2_2 getB() { return this; }
    public int o(int index) { return w.groupSize(index); }
    public int getG() { return w.getSize$runtime_release(); }
    public Object x(int index) { return w.node(index); }
    public void J() { w.startGroup(); }
    public int F() { return w.skipGroup(); }
    public void e() { w.beginInsert(); }
    public void u(a2_2 table, int index) { w.moveFrom(table.t, index, true); }
    public void j() { w.endInsert(); }
    public void f() { w.close(true); }

    /** The node count of the group at [index] (bm.i_2.h's work). */
    public int nodeCount(int index) { return w.nodeCount(index); }

    /** The group at [index] is a node (bm.i_2.f's work). */
    public boolean isNode(int index) { return w.isNode(index); }

    /** Closes groups until the group at [index] is in the current parent, moving [applier] up out of each node left. */
    public void toParentOf(androidx.compose.runtime.Applier<?> applier, int index) {
        while (!w.indexInParent(index)) {
            w.skipToGroupEnd();
            if (w.isNode(w.getParent())) {
                applier.up();
            }
            w.endGroup();
        }
    }
}
