/*
 * Contract for handing a report and a span selector to a store, which returns a FutureTask.
 */
package app.cache.hub;

import fileops.SpanSelector;
import reports.Report;

import java.util.concurrent.FutureTask;

public interface ReportSubmitter {
    public FutureTask submitReport(Report report, SpanSelector spanSelector);
}
