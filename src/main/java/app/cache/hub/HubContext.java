/*
 * Bundles what hub operations need: a queue executor, a HubDirectoryProvider used as the
 * OperationContext, and a list of operations; hubDirectory is not set by the constructor and stays
 * null until assigned.
 */
package app.cache.hub;

import executors.NamedQueueExecutor;
import executors.QueueExecutor;

import fileops.OperationContext;

import java.util.List;

public final class HubContext implements HubStore {
    public HubDirectory hubDirectory;

    public final QueueExecutor executor;

    public final OperationContext spanSelector;

    public final List operations;

    public HubContext(NamedQueueExecutor executor, HubDirectoryProvider spanSelector, List operations) {
        this.executor = executor;
        this.spanSelector = spanSelector;
        this.operations = operations;
    }
}
