/*
 * Runs runSickQuery on the local database as a coroutine block, using a captured key and item
 * list. The block is started through invoke, which makes a copy bound to the caller's completion
 * via create and then runs invokeSuspend. That call returns the query result directly. sneakyThrow
 * rethrows exceptions from the query untouched, so callers see the query's own exception type.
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

public final class SickQueryRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GetDataFromLocalDB localDb;
    public final String key;
    public final List items;

    public SickQueryRunner(GetDataFromLocalDB db, String key, List items, Continuation completion) {
        super(2, completion);
        this.localDb = db;
        this.key = key;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets its own instance holding the same database, key and list.
        return new SickQueryRunner(this.localDb, this.key, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SickQueryRunner) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            e_2.G0(wrapped);
            return this.localDb.runSickQuery(this.key, this.items);
        } catch (Throwable throwable) {
            // The throw keyword only tells the compiler that this path ends; sneakyThrow raises
            // the throwable itself.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception from the query without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
