// Bridge: g2.ConstraintLookup holds the table of androidx.compose.ui.unit.Constraints packing that the
// library keeps private: for each of the four layouts (focus 0 to 3) the bit where minHeight starts, which is
// 2 plus the bits the width takes (16, 18, 15 and 13).
package g2;

public final class ConstraintLookup {
    public static final int[] shifts = {18, 20, 17, 15};

    private ConstraintLookup() {
    }
}
