/*
 * Writes a captured long into a Compose MutableState from within a coroutine block. create copies
 * the state and value onto a new completion, invoke runs that copy, and invokeSuspend sets the
 * value and returns Unit.
 */
package app.elrinex.history;

import androidx.compose.runtime.MutableState;

import com.bumptech.glide.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class LongValueSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState liveData;
    public final long result;

    public LongValueSetter(MutableState liveData, long result, Continuation completion) { super(2, completion);
        this.liveData = liveData;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) { return new LongValueSetter(this.liveData, this.result, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) { return ((LongValueSetter)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.G0(wrapped);
        // MutableState holds objects, so the primitive is boxed before it is set. A read of the
        // state elsewhere then yields a Long, not an Integer, even for a small value such as 5.
        Long value = new Long(this.result);
        this.liveData.setValue(value);
        return Unit.INSTANCE;
    }
}
