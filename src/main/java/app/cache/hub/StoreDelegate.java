/*
 * Forwards each incoming DiaryLog to a LogStore by posting a NoOpAction with code 9 to it as an
 * OperationsExecutor.
 */
package app.cache.hub;

import app.delivery.ui.Intrinsics;
import app.diary.ui.DiaryLog;
import com.application.dairy.diary.settings.NoOpAction;
import com.bumptech.glide.e_2;
import consumers.DataConsumer;
import core.Unit;
import results.CoroutineLauncher;

public final class StoreDelegate implements DataConsumer {
    public final LogStore logStore;

    public StoreDelegate(LogStore logStore) {
        Intrinsics.checkNotNullParameter(logStore, "logStore");
        this.logStore = logStore;
    }

    @Override
    public final void invoke(Object data) {
        DiaryLog log = (DiaryLog) data;
        Object result;
        try {
            // The store is cast to OperationsExecutor, so a LogStore of another type throws here.
            // That throwable, like any from posting, goes to e_2.C and then to logFailure instead
            // of out of invoke.
            OperationsExecutor executor = (OperationsExecutor) logStore;
            executor.postToExecutor(new NoOpAction(9, executor, log));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = e_2.C(e);
        }
        CoroutineLauncher.logFailure(
            result,
            "Error while delegating data to store.",
            null,
            6
        );
    }
}
