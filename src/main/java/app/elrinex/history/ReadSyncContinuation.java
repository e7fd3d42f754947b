/*
 * Saves the state of TreatmentRepository.readSync across a suspension: an object, an
 * SObjectRecord, an i_2 value, the label and the last result. Resuming stores the result, flags
 * the label and calls readSync again with this continuation and a null first argument.
 */
package app.elrinex.history;

import sobject.SObjectRecord;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadSyncContinuation extends ContinuationImpl {
    public Object spilledObject;
    public SObjectRecord record;
    public kotlinx.coroutines.sync.i_2 mutex;
    public Object result;
    public final TreatmentRepository repository;
    public int label;

    public ReadSyncContinuation(TreatmentRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspended read.
        this.label |= Integer.MIN_VALUE;
        return this.repository.readSync(null, this);
    }
}
