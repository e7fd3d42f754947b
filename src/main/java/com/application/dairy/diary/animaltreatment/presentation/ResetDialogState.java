/*
 * Coroutine body that resets a dialog once when run: when the visibility flag is true, the
 * CacheOwner inside the dialog state is cleared and the flag is set to false. The two MutableState
 * holders are captured at construction and handed on by create, so each new instance works on the
 * same shared state.
 */
package com.application.dairy.diary.animaltreatment.presentation;

import cache.CacheOwner;
import core.Unit;
import coroutines.Continuation;
import functions.SuspendFunction2;
import kotlinx.coroutines.CoroutineScope;
import lambdas.SuspendLambda;
import app.ui.state.MutableState;
import suspension.CoroutineSingletons;

public final class ResetDialogState extends SuspendLambda implements SuspendFunction2 {
    public final MutableState visibleState;
    public final MutableState dialogState;

    public ResetDialogState(MutableState mutableState, MutableState mutableState2, Continuation<? super ResetDialogState> continuation) {
        super(2, continuation);
        this.visibleState = mutableState;
        this.dialogState = mutableState2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return new ResetDialogState(this.visibleState, this.dialogState, (Continuation<? super ResetDialogState>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetDialogState) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // Needs a non-null Boolean in the flag; when it is false the body returns without changes,
        // so repeated runs are harmless.
        if ((Boolean) this.visibleState.getValue()) {
            ((CacheOwner) this.dialogState.getValue()).clear();
            // Lowering the flag comes after clear, so a failing clear leaves the dialog marked
            // visible.
            this.visibleState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
