// Bridge: sm.a_2 is a minified class into which R8 merged StringResources_androidKt (D0 = stringResource),
// kotlinx.coroutines BuildersKt (s0 = launch with defaults) and the app's message dialog (a: a title, a message
// and OK, dialogs.MessageDialog).
package sm;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class a_2 {
    private a_2() {}

    /** stringResource(id). */
    public static String D0(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** CoroutineScope.launch(context, start, block) with the defaults that mask marks. */
    @SuppressWarnings("unchecked")
    public static Job s0(CoroutineScope scope, CoroutineContext context, int start, Function2<?, ?, ?> block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
            CoroutineStart.DEFAULT,
            (Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?>) block);
    }

    /** The app's message dialog: [title], [message] and OK, which (like a tap outside) runs [onDismiss]. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(kotlin.jvm.functions.Function0 onDismiss, String title, String message, Composer composer, int changed) {
        dialogs.MessageDialogKt.MessageDialog(onDismiss, onDismiss, title, message, composer, 0);
    }

    /** A dialog's message ([message] in the dialogs' text style), for the merged dialog contents. */
    public static void DialogMessage(String message, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        k0.ComposeJvm.call("androidx.compose.material.TextKt", "Text", message, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, changed, 0, 131068);
    }
}
