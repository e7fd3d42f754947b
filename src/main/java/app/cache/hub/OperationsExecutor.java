/*
 * Base for hub operation runners: subclasses supply the directory provider, a tag and the thread
 * name, and file tasks run through execute, which builds an OperationDispatcher from the task, a
 * DirectorySource and a span selector and runs it on hubDirectory. runOperation and aggregate wrap
 * LogFileOperation modes 0 and 1, submitTask and postToExecutor queue work on the
 * NamedQueueExecutor under the subclass's thread name, and the two cleanup methods run
 * OperationFunction variants over the same directory.
 */
package app.cache.hub;

import com.application.dairy.diary.settings.NoOpAction;

import java.util.concurrent.FutureTask;

import app.ui.nutrient.DeferredInvocation;

import app.delivery.ui.Intrinsics;

import cleanup.CleanupRunner;

import dispatch.OperationDispatcher;

import executors.NamedQueueExecutor;
import executors.QueueExecutor;

import fileops.DefaultSpanSelector;
import fileops.DirectoryMatcher;
import fileops.DirectorySource;
import fileops.OperationAggregator;
import fileops.OperationFunction;
import fileops.OperationTask;
import fileops.SpanSelector;

import functions.AfterAction;

import hubpayloads.HubPayload;

import logging.CoreLogger;

import runtime.Unit;

public abstract class OperationsExecutor implements HubOperations {
    /**
     * Not set by the constructor; until it is assigned, execute and the cleanup methods pass null
     * to runOn.
     */
    public HubDirectory hubDirectory;

    /**
     * The queue that submitTask and postToExecutor post to; the constructor only accepts a
     * NamedQueueExecutor, so the casts below hold.
     */
    public final QueueExecutor logger;

    public final LogBatcher hub;

    public abstract DirectoryProvider getDirectoryProvider();

    public abstract String getTag();

    public abstract String getThreadName();

    public OperationsExecutor(NamedQueueExecutor logger, BatchState hubState) {
        this.logger = logger;
        this.hub = hubState;
    }

    public final Unit runOperation(LogBatcher hub, DefaultSpanSelector spanSelector) {
        return (Unit) execute(spanSelector, new LogFileOperation(hub));
    }

    public final Object execute(SpanSelector spanSelector, OperationTask task) {
        Object objC;
        Intrinsics.checkNotNullParameter(spanSelector, "spanSelector");
        objC = new OperationDispatcher(task).withDirectory(new DirectorySource(getDirectoryProvider())).withSelector(spanSelector).runOn(this.hubDirectory);
        // A null result is logged and returned as is, so callers such as runOperation may receive
        // null.
        if (objC == null) {
            CoreLogger.warn("Operations directory is null (shutdown) or operation exec yielded null", "IBG-Core");
            objC = null;
        }
        return objC;
    }

    public final FutureTask submitFuture(HubPayload dispatcher, DefaultSpanSelector operations) {
        return submitTask(new DeferredInvocation(this, dispatcher, operations, 27));
    }

    public final FutureTask submitTask(AfterAction task) {
        String s = getThreadName();
        // Mode 0 of InvokeCallable just invokes the task, so the future yields the task's return
        // value.
        InvokeCallable callable = new InvokeCallable(task, 0);
        return ((NamedQueueExecutor) logger).submit(s, callable);
    }

    public final void postToExecutor(NoOpAction action) {
        String s = getThreadName();
        androidx.compose.ui.platform.u_2 runnable = new androidx.compose.ui.platform.u_2(action, 5);
        ((NamedQueueExecutor) logger).execute(runnable, s);
    }

    public void scheduleOldCleanup() {
        new OperationDispatcher(new OperationFunction(1)).withDirectory(getDirectoryProvider()).withSelector(new DefaultSpanSelector(0)).runOn(this.hubDirectory);
    }

    public final Object aggregate(OperationAggregator aggregator, SpanSelector spanSelector) {
        Intrinsics.checkNotNullParameter(aggregator, "aggregator");
        Intrinsics.checkNotNullParameter(spanSelector, "spanSelector");
        return execute(spanSelector, new LogFileOperation(aggregator));
    }

    public final void scheduleCleanup() {
        OperationDispatcher dispatcher = new OperationDispatcher(new OperationFunction(0)).withDirectory(getDirectoryProvider());
        DirectoryMatcher matcher = new DirectoryMatcher(1);
        // Unlike scheduleOldCleanup, no span selector is set here; the CleanupRunner takes the
        // matcher and the dispatcher's operation directly.
        new CleanupRunner(matcher, (OperationTask) dispatcher.operation).run(this.hubDirectory);
    }
}
