// Bridge: suspension.SuspendLambda is an invented name for kotlin.coroutines.jvm.internal.SuspendLambda.
// Subclasses override create(Object, coroutines.Continuation); the library's create(Object, Continuation),
// which launch and friends call, hands on to it.
package suspension;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements coroutines.Continuation {

    protected SuspendLambda(int arity, coroutines.Continuation completion) {
        super(arity, completion);
    }

    public abstract coroutines.Continuation create(Object value, coroutines.Continuation completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation create(Object value, Continuation completion) {
        return create(value, coroutines.Continuation.of(completion));
    }
}
