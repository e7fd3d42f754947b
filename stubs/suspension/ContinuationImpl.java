// Bridge: suspension.ContinuationImpl is an invented name for
// kotlin.coroutines.jvm.internal.ContinuationImpl, the state machine of a suspend function.
package suspension;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl
        implements coroutines.Continuation {

    protected ContinuationImpl(coroutines.Continuation completion) {
        super(completion);
    }
}
