// Bridge: ve.c_2 is a minified class into which R8 merged ViewModelKt (s0 = viewModelScope) and ui-text's
// TextRangeKt (z = TextRange, packed in a Long); g is a static field of the app (the farm source id) that R8
// parked in the same class.
package ve;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

public final class c_2 {
    private c_2() {}

    /** The farm source id of the signed-in farm (app state parked here by R8). */
    public static String g;

    /** ViewModel.viewModelScope. */
    public static CoroutineScope s0(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** TextRange(start, end), packed. */
    public static long z(int start, int end) {
        return androidx.compose.ui.text.TextRangeKt.TextRange(start, end);
    }
}
