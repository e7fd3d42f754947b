/*
 * Publishes a captured list into a Compose MutableState from within a coroutine. invoke clones the
 * block through create and runs invokeSuspend, which assigns the list as the state's value and
 * finishes with Unit. Readers of that state see the new list on their next read.
 */
package app.elrinex.history;

import androidx.compose.runtime.MutableState;

import com.bumptech.glide.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class ListValueSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState liveData;
    public final List result;

    public ListValueSetter(MutableState liveData, List result, Continuation completion) {
        super(2, completion);
        this.liveData = liveData;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance shares the same state object and list, and is tied to the given
        // completion.
        return new ListValueSetter(this.liveData, this.result, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ListValueSetter) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.G0(wrapped);
        this.liveData.setValue(this.result);
        return Unit.INSTANCE;
    }
}
