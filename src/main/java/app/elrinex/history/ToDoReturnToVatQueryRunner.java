/*
 * Runs runToDoReturnToVatQuery on the local database from a coroutine block, passing a captured
 * keyword, item list and flag. Callers start it with invoke, which builds a copy via create for
 * the supplied completion and runs invokeSuspend. The query result is returned as the block's
 * value. sneakyThrow rethrows any throwable from the query as it came, including a checked one.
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

public final class ToDoReturnToVatQueryRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GetDataFromLocalDB localDb;
    public final String keyword;
    public final List items;
    public final boolean onlyItems;

    public ToDoReturnToVatQueryRunner(GetDataFromLocalDB db, String keyword, List items, boolean onlyItems, Continuation completion) {
        super(2, completion);
        this.localDb = db;
        this.keyword = keyword;
        this.items = items;
        this.onlyItems = onlyItems;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The database and all three captured arguments carry over unchanged to the copy.
        return new ToDoReturnToVatQueryRunner(this.localDb, this.keyword, this.items, this.onlyItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ToDoReturnToVatQueryRunner) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            e_2.G0(wrapped);
            return this.localDb.runToDoReturnToVatQuery(this.keyword, this.items, this.onlyItems);
        } catch (Throwable throwable) {
            // Only the compiler needs this throw; the exception actually raised is the original
            // one, thrown inside sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception from the query without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
