/*
 * A two-argument suspend lambda, over scope and completion, that calls viewModel.saveTreatments on
 * the given items with change, diagnosis and saved callbacks that do nothing. The items are
 * therefore stored and synced just as they already are.
 */
package app.dairy.tasks;

import java.util.List;

import functions.SuspendFunction2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import sobject.SObjectRecord;

/**
 * Saves the page's treatments as they now stand (TreatmentActionHandler: a dose counted, the estimated return to vat
 * set): stored (source "local"), then sent to the org.
 */
public final class SaveTreatmentCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final TreatmentViewModel viewModel;
    public final String source;
    public final List<SObjectRecord> items;

    public SaveTreatmentCoroutine(TreatmentViewModel viewModel, String source, List<SObjectRecord> items, Continuation continuation) {
        // The arity of 2 matches the SuspendFunction2 it implements.
        super(2, continuation);
        this.viewModel = viewModel;
        this.source = source;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance carrying the same fields, and the value argument is
        // ignored.
        return new SaveTreatmentCoroutine(this.viewModel, this.source, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveTreatmentCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        // saveTreatments launches in the view model's scope and returns at once, so this coroutine
        // completes before the store writes do.
        this.viewModel.saveTreatments(record -> Unit.INSTANCE, diagnostic -> Unit.INSTANCE, () -> Unit.INSTANCE, this.items);
        return Unit.INSTANCE;
    }
}
