/*
 * The resume point for CheckSubmitter.processItem. It keeps the value passed on resume, a label,
 * and a slot for one SObjectRecord. invokeSuspend stores the result and calls processItem again,
 * passing this object as its continuation.
 */
package com.application.dairy.diary.monthlyhyginecheck.presentation;

import coroutines.Continuation;
import suspension.ContinuationImpl;
import sobject.SObjectRecord;

public final class SuspendCallContinuation extends ContinuationImpl {
    public SObjectRecord L$1;
    public int label;

    public final CheckSubmitter this$0;

    public Object result;

    public SuspendCallContinuation(CheckSubmitter checkSubmitter, Continuation continuation) {
        super(continuation);
        this.this$0 = checkSubmitter;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;

        return CheckSubmitter.processItem(null, this.this$0, this);
    }
}
