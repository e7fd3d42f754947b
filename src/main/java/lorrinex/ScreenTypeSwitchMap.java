/*
 * Table indexed by ScreenType ordinal: ordinal 1 gives 1, ordinal 4 gives 2, every other ordinal
 * 0.
 */
package lorrinex;

public abstract class ScreenTypeSwitchMap {

    public static final int[] $SwitchMap$lorrinex$ScreenType;

    static {
        int[] mapping = new int[ScreenType.values().length];
        mapping[1] = 1;
        mapping[4] = 2;
        $SwitchMap$lorrinex$ScreenType = mapping;
    }

}
