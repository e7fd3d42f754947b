/*
 * Keeps the resume state for the suspending drugs-reports query: a saved object, string and list,
 * the resume label and the last result. Resuming records the result, flags the label and calls
 * runDrugsReportsQuery again with this object as its continuation. A RepoRefreshException from
 * that call propagates out of invokeSuspend.
 */
package app.elrinex.history;

import com.application.dairy.diary.login.repo.GetDataFromLocalDB;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;
import errors.RepoRefreshException;

public final class DrugsReportsContinuation extends ContinuationImpl {
    public Object spilledObject;
    public String spilledString;
    public List spilledList;
    public int label;
    public Object result;
    public final GetDataFromLocalDB localDb;


    public DrugsReportsContinuation(GetDataFromLocalDB db, Continuation completion) {
        super(completion);
        this.localDb = db;
    }

    @Override
    public final Object invokeSuspend(Object result) throws RepoRefreshException {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspended query.
        this.label |= Integer.MIN_VALUE;
        return this.localDb.runDrugsReportsQuery(null, null, null, false, null, null, this);
    }
}
