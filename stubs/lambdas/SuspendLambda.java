// Bridge: lambdas.SuspendLambda is an invented name for kotlin.coroutines.jvm.internal.SuspendLambda.
// Its Java subclasses override create(Object, X) with X either continuations.Continuation or
// coroutines.Continuation; the library's create(Object, Continuation), which launch and friends call,
// hands on to whichever of the two the subclass overrides.
package lambdas;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements continuations.Continuation, coroutines.Continuation {

    protected SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    /** Overridden by subclasses written against continuations.Continuation. */
    public continuations.Continuation create(Object value, continuations.Continuation completion) {
        return null;
    }

    /** Overridden by subclasses written against coroutines.Continuation. */
    public coroutines.Continuation create(Object value, coroutines.Continuation completion) {
        return null;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation create(Object value, Continuation completion) {
        Continuation created = create(value, continuations.Continuation.of(completion));
        if (created == null) {
            created = create(value, coroutines.Continuation.of(completion));
        }
        if (created == null) {
            throw new UnsupportedOperationException("create(Object, Continuation) has not been overridden");
        }
        return created;
    }
}
