// Bridge: v.j_2 holds R8 outlines: d = two group starts then rememberedValue(), h = setting a state to a new
// TextFieldValue, e = a three-part string concatenation.
package v;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class j_2 {
    private j_2() {}

    /** startReplaceableGroup(key1); startReplaceableGroup(key2); rememberedValue(). */
    public static Object d(Composer composer, int key1, int key2) {
        composer.startReplaceableGroup(key1);
        composer.startReplaceableGroup(key2);
        return composer.rememberedValue();
    }

    /** state.setValue(TextFieldValue(text, selection)) with the defaults that mask marks. */
    @SuppressWarnings("unchecked")
    public static void h(String text, long selection, int mask, MutableState<?> state) {
        ((MutableState<Object>) state).setValue(a2.F0_2Kt.f0_2(text, selection, mask));
    }

    /** String concatenation a + b + c. */
    public static String e(String a, String b, String c) {
        return a + b + c;
    }
}
