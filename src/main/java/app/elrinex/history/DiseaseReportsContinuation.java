/*
 * Holds the resume state for the suspending disease-reports query: saved values, the resume label
 * and the last result. On resume it stores the result, sets the label's sign bit and calls
 * runDiseaseReportsQuery again with itself as the continuation, returning whatever that call
 * returns.
 */
package app.elrinex.history;

import com.application.dairy.diary.login.repo.GetDataFromLocalDB;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class DiseaseReportsContinuation extends ContinuationImpl {
    public Object spilledObject;
    public String spilledString;
    public List spilledList;
    public int label;
    public Object result;
    public final GetDataFromLocalDB localDb;


    public DiseaseReportsContinuation(GetDataFromLocalDB db, Continuation completion) {
        super(completion);
        this.localDb = db;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspended query.
        this.label |= Integer.MIN_VALUE;
        return this.localDb.runDiseaseReportsQuery(null, null, null, false, null, null, this);
    }
}
