// Bridge: iq.c_2 is the minified name of kotlin.coroutines.jvm.internal.ContinuationImpl, the state
// machine of a suspend function; subclasses override invokeSuspend.
package iq;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl implements gq.d_2 {

    protected c_2(gq.d_2 completion) {
        super(completion);
    }
}
