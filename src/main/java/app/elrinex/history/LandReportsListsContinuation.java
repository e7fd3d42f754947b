/*
 * Carries the resume state for the suspending land-reports lists query. It saves more values than
 * the other report continuations: six objects, a string and an int, plus the label and the last
 * result. invokeSuspend stores the result, flags the label and re-enters runLandReportsListsQuery
 * with this object as the continuation.
 */
package app.elrinex.history;

import com.application.dairy.diary.login.repo.GetDataFromLocalDB;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import errors.RepoRefreshException;

public final class LandReportsListsContinuation extends ContinuationImpl {
    public Object firstSpilled, secondSpilled, thirdSpilled, fourthSpilled, fifthSpilled, sixthSpilled;
    public String spilledString;
    public int spilledInt;

    public Object result;
    public final GetDataFromLocalDB localDb;
    public int label;

    public LandReportsListsContinuation(GetDataFromLocalDB db, Continuation completion) { super(completion);
        this.localDb = db;
    }

    @Override
    public final Object invokeSuspend(Object result) throws RepoRefreshException {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspended query.
        this.label |= Integer.MIN_VALUE;
        return this.localDb.runLandReportsListsQuery(null, null, null, false, 0, null, null, this);
    }
}
