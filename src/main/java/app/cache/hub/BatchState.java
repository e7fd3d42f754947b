/*
 * Holds mutable batching counters for one store, which the batched write in FileLogOperation reads
 * and updates. A new instance starts with flushDue set and a batchId taken from the current time
 * in milliseconds.
 */
package app.cache.hub;

import com.instabug.library.util.TimeUtils;
import config.BatchConfig;

public final class BatchState implements LogBatcher {
    public final int id;
    public final BatchConfig config;
    public boolean batchingEnabled;
    public boolean flushDue;
    public int pendingOps;
    public String batchId;
    public int batchLevel;

    public BatchState(int id, BatchConfig config) {
        this.id = id;
        this.config = config;
        this.batchId = String.valueOf(TimeUtils.currentTimeMillis());
        this.flushDue = true;
    }
}
