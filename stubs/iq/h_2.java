// Bridge: iq.h_2 is the minified name of kotlin.coroutines.jvm.internal.SuspendLambda. Subclasses
// override create(Object, gq.d_2); the library's create(Object, Continuation), which launch and
// friends call, hands on to it.
package iq;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda implements gq.d_2 {

    protected h_2(int arity, gq.d_2 completion) {
        super(arity, completion);
    }

    public abstract gq.d_2 create(Object value, gq.d_2 completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation create(Object value, Continuation completion) {
        return create(value, gq.d_2.of(completion));
    }
}
