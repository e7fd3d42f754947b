/*
 * Runs runNonRvmQuery on the local database with a captured keyword and item list inside a
 * coroutine block. invoke clones the block via create and runs invokeSuspend, which returns the
 * query result. Unlike the to-do runners, this one takes no flag argument. Any throwable from the
 * query, checked or not, leaves invokeSuspend unchanged through sneakyThrow.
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

public final class NonRvmQueryRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GetDataFromLocalDB localDb;
    public final String keyword;
    public final List items;

    public NonRvmQueryRunner(GetDataFromLocalDB db, String keyword, List items, Continuation completion) {
        super(2, completion);
        this.localDb = db;
        this.keyword = keyword;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NonRvmQueryRunner(this.localDb, this.keyword, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Casts fail with ClassCastException when the arguments are not a CoroutineScope and a
        // Continuation.
        return ((NonRvmQueryRunner) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            e_2.G0(wrapped);
            return this.localDb.runNonRvmQuery(this.keyword, this.items);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any exception from the query without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so the original throwable escapes as
        // is.
        throw (T) thrown;
    }
}
