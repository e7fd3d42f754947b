/*
 * Bounded buffer of UserStep records, filled through Callback.invoke and read through getSteps.
 * invoke trims the oldest entry when the list is at its limit and then appends the new step, each
 * in its own try, so an exception in the trim still lets the add run. Each caught exception is
 * passed to AnalyticsLogger.logError with a message naming the failed operation.
 */
package lorrinex;

import callbacks.Callback;

import com.bumptech.glide.e_2;

import core.LimitProvider;

import cq.h_2;
import cq.i_2;
import cq.n_2;

import dq.p_2;
import dq.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.AnalyticsLogger;

import steps.UserStep;

public final class UserStepsBuffer implements Callback {

    /**
     * Null as constructed, so the cap is 100; a non-null provider is asked for getLimit(100).
     */
    public final LimitProvider limitConfig;
    public final List<UserStep> steps;

    public UserStepsBuffer() {
        this.limitConfig = null;
        // Initial capacity matches the default cap; the synchronized wrapper makes each single
        // size, remove and add call atomic.
        List<UserStep> synchronizedList = Collections.synchronizedList(new ArrayList(100));
        nj.a_2.g(synchronizedList, "synchronizedList(ArrayList(getLimit()))");
        this.steps = synchronizedList;
    }

    public final List getSteps() {
        Object result;
        try {
            result = p_2.u1(this.steps);
        } catch (Throwable throwable) {
            result = e_2.C(throwable);
        }

        Throwable error = i_2.a(result);
        if (error != null) {
            AnalyticsLogger.logError("Error while getting user steps: ", error, 0, error, "IBG-Core", error);
        }

        r_2 emptyList = r_2.d;
        if (result instanceof h_2) {
            result = emptyList;
        }

        return (List)result;
    }

    @Override
    public final void invoke(Object step) {
        UserStep userStep = (UserStep) step;
        List<UserStep> list = this.steps;
        Object removal;
        try {
            int size = list.size();
            LimitProvider limit = this.limitConfig;
            // drop the oldest step once the limit is reached
            if (size >= (limit != null ? limit.getLimit(100) : 100)) {
                list.remove(0);
            }
            removal = n_2.a;
        } catch (Throwable throwable) {
            removal = e_2.C(throwable);
        }

        Throwable error = i_2.a(removal);
        if (error != null) {
            AnalyticsLogger.logError("Error while removing step from user steps", error, 0, error, "IBG-Core", error);
        }

        Object addition;
        try {
            // Runs even if the trim failed, since that exception was caught above.
            addition = list.add(userStep);
        } catch (Throwable throwable) {
            addition = e_2.C(throwable);
        }

        Throwable addError = i_2.a(addition);
        if (addError != null) {
            AnalyticsLogger.logError("Error while adding step to user steps", addError, 0, addError, "IBG-Core", addError);
        }
    }
}
