/*
 * Holds the resume state for TreatmentRepository.syncWithLock: a saved object, a list, an i_2
 * value, the label and the last result. On resume it records the result, flags the label and calls
 * syncWithLock again with itself as the continuation, passing null as the first argument.
 */
package app.elrinex.history;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class LockedSyncContinuation extends ContinuationImpl {
    public Object spilledObject;
    public List spilledList;
    public kotlinx.coroutines.sync.i_2 mutex;
    public Object result;
    public final TreatmentRepository repository;
    public int label;

    public LockedSyncContinuation(TreatmentRepository repository, Continuation completion) { super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) { this.result = result;
        // Sign bit marks the continuation as resumed for the suspended sync.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncWithLock(null, this);
    }
}
