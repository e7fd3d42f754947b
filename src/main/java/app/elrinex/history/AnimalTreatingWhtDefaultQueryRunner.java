/*
 * Runs the animal-treating WHT to-do query against the local database as a coroutine block. The
 * constructor captures the database handle, a treatment-type filter, an item list and a flag.
 * invoke clones the block through create and runs invokeSuspend, which returns the query result.
 * The second query argument is fixed to a quoted, comma-separated list of four treatment names,
 * and any exception the query throws passes up unchanged.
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

public final class AnimalTreatingWhtDefaultQueryRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GetDataFromLocalDB localDb;
    public final String treatmentTypeFilter;
    public final List items;
    public final boolean onlyItems;

    public AnimalTreatingWhtDefaultQueryRunner(GetDataFromLocalDB db, String treatmentTypeFilter, List items, boolean onlyItems, Continuation completion) {
        super(2, completion);
        this.localDb = db;
        this.treatmentTypeFilter = treatmentTypeFilter;
        this.items = items;
        this.onlyItems = onlyItems;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies every captured field into a new instance tied to the given completion, so each
        // launch keeps its own state.
        return new AnimalTreatingWhtDefaultQueryRunner(this.localDb, this.treatmentTypeFilter, this.items, this.onlyItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AnimalTreatingWhtDefaultQueryRunner) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            e_2.G0(wrapped);
            return this.localDb.runAnimalTreatingWhtTodoQuery(this.treatmentTypeFilter, "('Drench','Dry Cow Treatment','Vaccine','WHT')", this.items, this.onlyItems);
        } catch (Throwable throwable) {
            // Throwing the returned value only satisfies the compiler; sneakyThrow itself throws
            // the original throwable.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception from the query without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
