/*
 * Coroutine body that closes a dialog once when run: if the visibility flag holds true, it clears
 * the CacheOwner held in the dialog state and then sets the flag to false. Both MutableState
 * holders are captured at construction and passed on by create, so every fresh instance acts on
 * the same shared state.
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

public final class DismissDialogState extends SuspendLambda implements SuspendFunction2 {
    public final MutableState visibleState;
    public final MutableState dialogState;

    public DismissDialogState(MutableState mutableState, MutableState mutableState2, Continuation<? super DismissDialogState> continuation) {
        super(2, continuation);
        this.visibleState = mutableState;
        this.dialogState = mutableState2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return new DismissDialogState(this.visibleState, this.dialogState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissDialogState) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.G0(obj);
        // The flag must hold a non-null Boolean for the unboxing; when false nothing is touched,
        // so a second run after a dismissal does nothing.
        if ((Boolean) this.visibleState.getValue()) {
            ((CacheOwner) this.dialogState.getValue()).clear();
            // The flag is lowered only after clear returns, so if clear throws the dialog stays
            // marked visible.
            this.visibleState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
