/*
 * Computes chart data on the local database for the selected users and chart type inside a
 * coroutine block, and yields the long result boxed as a Long. invoke creates a copy bound to the
 * given completion via create and runs invokeSuspend once. There is no try/catch, so any exception
 * from computeCharts propagates straight out of invokeSuspend.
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

public final class ComputeChartsRunner extends SuspendLambda implements Function2 {
    public final GetDataFromLocalDB localDb;
    public final List selectedUsers;
    public final int chartType;

    public ComputeChartsRunner(GetDataFromLocalDB db, List selectedUsers, int chartType, Continuation completion) { super(2, completion);
        this.localDb = db;
        this.selectedUsers = selectedUsers;
        this.chartType = chartType;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) { return new ComputeChartsRunner(this.localDb, this.selectedUsers, this.chartType, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) { return ((ComputeChartsRunner)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object wrapped) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        e_2.G0(wrapped);
        long chartsResult = this.localDb.computeCharts(this.selectedUsers, this.chartType);
        // invokeSuspend returns Object, so the primitive result is wrapped in a Long.
        return new Long(chartsResult);
    }
}
