// Bridge: sm.a_2 is a minified class into which R8 merged StringResources_androidKt (D0 = stringResource) and
// kotlinx.coroutines BuildersKt (s0 = launch with defaults).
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
}
