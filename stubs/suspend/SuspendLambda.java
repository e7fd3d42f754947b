// Bridge: suspend.SuspendLambda is an invented name for kotlin.coroutines.jvm.internal.SuspendLambda.
// Subclasses override create(Object, continuation.Continuation); the library's create(Object, Continuation),
// which launch and friends call, hands on to it.
package suspend;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements continuation.Continuation {

    protected SuspendLambda(int arity, continuation.Continuation completion) {
        super(arity, completion);
    }

    public abstract continuation.Continuation create(Object value, continuation.Continuation completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation create(Object value, Continuation completion) {
        return create(value, continuation.Continuation.of(completion));
    }
}
