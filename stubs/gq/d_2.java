// Bridge: gq.d_2 is the minified name of kotlin.coroutines.Continuation. Java code uses it as a type
// (create(Object, gq.d_2) in suspend lambdas), so it is an interface extending the real Continuation;
// of() hands a real Continuation on under this name.
package gq;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface d_2 extends Continuation<Object> {

    /** The given continuation as a d_2: itself when it is one, else a view that passes every call on. */
    @SuppressWarnings("unchecked")
    static d_2 of(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof d_2) {
            return (d_2) continuation;
        }
        Continuation<Object> real = (Continuation<Object>) continuation;
        return new d_2() {
            @Override
            public CoroutineContext getContext() {
                return real.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                real.resumeWith(result);
            }
        };
    }
}
