// Bridge: l3.b_2 is the minified name of androidx.core.view.inputmethod.EditorInfoCompat's API 30 helper
// (a = setInitialSurroundingSubText with offset 0).
package l3;

import android.view.inputmethod.EditorInfo;
import androidx.core.view.inputmethod.EditorInfoCompat;

public final class b_2 {
    private b_2() {}

    /** EditorInfoCompat.setInitialSurroundingSubText(editorInfo, text, 0). */
    public static void a(EditorInfo editorInfo, CharSequence text) {
        EditorInfoCompat.setInitialSurroundingSubText(editorInfo, text, 0);
    }
}
