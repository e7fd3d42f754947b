/*
 * Log store for network logs, mirroring the IBG store on OperationsExecutor with a given Logger
 * and BatchState. It keeps its data in the network-logs child of a launch directory through a
 * kind-1 LogDirectorySelector. Reports are submitted as a SubmitJob with code 29, and results are
 * posted as a NoOpAction with code 11.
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

public final class NetworkLogStore
    extends OperationsExecutor
    implements ReportSubmitter, ResultCallback {

    public final LogDirectorySelector directorySelector = new LogDirectorySelector(1);
    public final String name;

    public NetworkLogStore(Logger logger, BatchState batchState) {
        super(logger, batchState);
        this.name = "Network logs";
    }

    @Override
    public final FutureTask submitReport(Report report, SpanSelector spanSelector) {
        Intrinsics.checkNotNullParameter(report, "report");
        return submitTask(new SubmitJob(this, spanSelector, report, 29));
    }

    @Override
    public final void scheduleOldCleanup() {
        // Cleanup reaches the base class only while e_2.j0 returns true for "NETWORK_LOGS".
        if (!e_2.j0("NETWORK_LOGS")) {
            return;
        }
        super.scheduleOldCleanup();
    }

    @Override
    public final String getThreadName() {
        return "dh-network-logs-store-exec";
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
    public final void onResult(HubResult result) {
        postToExecutor(new NoOpAction(11, this, result));
    }
}
