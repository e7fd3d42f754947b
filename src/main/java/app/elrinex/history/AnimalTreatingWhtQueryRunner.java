/*
 * Runs the animal-treating WHT to-do query on the local database inside a coroutine block, with
 * the second argument fixed to "General". The caller supplies the database, a treatment-type
 * filter, an item list and a flag. invoke builds a fresh copy through create and runs
 * invokeSuspend, which returns whatever the query returns. Checked exceptions from the query leave
 * undeclared through sneakyThrow.
 */
package app.elrinex.history;

import com.application.dairy.diary.login.repo.GetDataFromLocalDB;

import com.bumptech.glide.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class AnimalTreatingWhtQueryRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GetDataFromLocalDB localDb;
    public final String treatmentTypeFilter;
    public final List items;
    public final boolean onlyItems;

    public AnimalTreatingWhtQueryRunner(GetDataFromLocalDB db, String treatmentTypeFilter, List items, boolean onlyItems, Continuation completion) {
        super(2, completion);
        this.localDb = db;
        this.treatmentTypeFilter = treatmentTypeFilter;
        this.items = items;
        this.onlyItems = onlyItems;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AnimalTreatingWhtQueryRunner(this.localDb, this.treatmentTypeFilter, this.items, this.onlyItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The first argument must be a CoroutineScope and the second a Continuation; otherwise the
        // casts throw ClassCastException before the query runs.
        return ((AnimalTreatingWhtQueryRunner) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            e_2.G0(wrapped);
            return this.localDb.runAnimalTreatingWhtTodoQuery(this.treatmentTypeFilter, "General", this.items, this.onlyItems);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception from the query without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is; the
        // RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
