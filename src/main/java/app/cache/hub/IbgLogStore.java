/*
 * Log store for IBG logs, built on OperationsExecutor with a given Logger and BatchState, which
 * keeps its data in the ibg-logs child of a launch directory through a kind-0
 * LogDirectorySelector. Reports are submitted as a SubmitJob with code 28, and results are posted
 * to the executor as a NoOpAction with code 10.
 */
package app.cache.hub;

import app.delivery.ui.Intrinsics;
import app.ui.nutrient.SubmitJob;
import com.application.dairy.diary.settings.NoOpAction;
import com.bumptech.glide.e_2;
import fileops.SpanSelector;
import logging.Logger;
import hubresults.HubResult;
import reports.Report;

import java.util.concurrent.FutureTask;

public final class IbgLogStore
    extends OperationsExecutor
    implements ResultCallback, ReportSubmitter {

    public final LogDirectorySelector directorySelector = new LogDirectorySelector(0);
    public final String name;

    public IbgLogStore(Logger logger, BatchState batchState) {
        super(logger, batchState);
        this.name = "IBG logs";
    }

    @Override
    public final String getThreadName() {
        // Thread name for this store's executor, distinct from the one the network store uses.
        return "dh-ibg-logs-store-exec";
    }

    @Override
    public final String getTag() {
        return name;
    }

    @Override
    public final LogDirectorySelector getDirectoryProvider() {
        return directorySelector;
    }

    @Override
    public final FutureTask submitReport(Report report, SpanSelector spanSelector) {
        Intrinsics.checkNotNullParameter(report, "report");
        return submitTask(new SubmitJob(this, spanSelector, report, 28));
    }

    @Override
    public final void scheduleOldCleanup() {
        // Old-data cleanup reaches the base class only while e_2.j0 returns true for
        // "INSTABUG_LOGS"; otherwise the call does nothing.
        if (!e_2.j0("INSTABUG_LOGS")) {
            return;
        }
        super.scheduleOldCleanup();
    }

    @Override
    public final void onResult(HubResult result) {
        postToExecutor(new NoOpAction(10, this, result));
    }
}
