// Bridge: g0.t8_2 is the minified WhenMappings class of Compose Material's text field transition: the switch
// table over g0.l3_2 (InputPhase), in which only Focused has an entry (1).
package g0;

public final class t8_2 {
    public static final int[] $SwitchMap$g0$l3_2;

    static {
        int[] map = new int[l3_2.values().length];
        map[l3_2.Focused.ordinal()] = 1;
        $SwitchMap$g0$l3_2 = map;
    }

    private t8_2() {
    }
}
