/*
 * An OperationTask whose role is set by the constructor that built it, each storing its argument
 * as target. Mode 0 (a LogBatcher) finds the batched directory, passes it to c0_2.y and resets the
 * batch state. Mode 1 (an OperationAggregator) reads every batch file line by line as JSON into
 * the aggregator and returns its result. Mode 2 (an OperationFunction) asks the function which
 * file to use and passes it on. Mode 3 (a LogEntry) appends the entry as one JSON line to the
 * session logs file and returns the bytes written. Modes 0 to 2 report failures, while mode 3
 * throws them.
 */
package app.cache.hub;

import com.instabug.library.util.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

import kotlinx.coroutines.c0_2;

import app.delivery.ui.Intrinsics;

import app.elrinex.history.MultiSortComparator;

import com.bumptech.glide.e_2;

import collectionutils.ArrayOps;

import errors.MissingFileException;

import fileops.OperationAggregator;
import fileops.OperationFile;
import fileops.OperationFunction;
import fileops.OperationTask;

import launcher.CoroutineLauncher;

import logentries.LogEntry;

import logging.CoreLogger;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.Outcome;
import runtime.Unit;

import sequences.SequenceOps;

import sessionlogs.SessionLogsDirectory;

import sessions.FileOperationException;

import textsupport.CharsetConstants;

import utils.HexUtils;

public final class LogFileOperation implements OperationTask {
    /**
     * 0 is LogBatcher, 1 OperationAggregator, 2 OperationFunction, 3 LogEntry; target is cast to
     * the matching type when the task runs.
     */
    public final int mode;

    public final Object target;

    /**
     * The hub may be null; runFileOp then logs a warning instead of resetting any state.
     */
    public LogFileOperation(LogBatcher hub) {
        mode = 0;
        this.target = hub;
    }

    public LogFileOperation(OperationAggregator aggregator) {
        mode = 1;
        Intrinsics.checkNotNullParameter(aggregator, "aggregator");
        this.target = aggregator;
    }

    public LogFileOperation(OperationFunction creator) {
        mode = 2;
        this.target = creator;
    }

    public LogFileOperation(LogEntry log) {
        mode = 3;
        Intrinsics.checkNotNullParameter(log, "log");
        this.target = log;
    }

    /**
     * Shared body for modes 0 and 2, called from invoke; its default branch is written for mode
     * 2's OperationFunction target.
     */
    public final void runFileOp(OperationFile operationFile) {
        // Starts as Unit and is replaced only on a caught throwable or, in mode 2, by an Outcome
        // wrapping the c0_2.v result.
        Object result = Unit.INSTANCE;
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(operationFile, "input");
                CoreLogger.debug("[File Op] Deleting batched directory in " + operationFile);
                try {
                    OperationFile dir = (OperationFile) c0_2.H(operationFile);
                    Object deleted;
                    // The reset below happens only after c0_2.y on the directory has returned
                    // without throwing.
                    if (dir != null) {
                        c0_2.y(dir);
                        LogBatcher hub = (LogBatcher) obj;
                        if (hub != null) {
                            BatchState batchState = (BatchState) hub;
                            // Batching is turned off, a flush is marked due, both counters go to
                            // zero and a fresh batchId is assigned, so the next batch starts from
                            // a clean state.
                            batchState.batchingEnabled = false;
                            batchState.flushDue = true;
                            batchState.pendingOps = 0;
                            batchState.batchLevel = 0;
                            // The new batch id is the current time in milliseconds written as a
                            // decimal string.
                            batchState.batchId = String.valueOf(TimeUtils.currentTimeMillis());
                            deleted = result;
                        } else {
                            deleted = null;
                        }
                    } else {
                        deleted = null;
                    }
                    // Null covers both a missing directory and a null hub, but the warning only
                    // names the directory.
                    if (deleted == null) {
                        CoreLogger.warn("[File Op] Directory doesn't exists", "IBG-Core");
                    }
                } catch (Throwable th) {
                    result = e_2.C(th);
                }
                CoroutineLauncher.reportFailure(result, "[File Op] Failed to delete batched directory (Hub Op).", null, 6);
                return;
            default:
                Intrinsics.checkNotNullParameter(operationFile, "input");
                try {
                    CoreLogger.debug("[File Op] Creating new file in parent directory " + operationFile);
                    // The function picks the target file from the parent directory; a null pick
                    // skips creation.
                    File file = (File) ((OperationFunction) obj).invoke(operationFile);
                    if (file != null) {
                        CoreLogger.verbose("[File Op] Selected file " + file + " for operations");
                        File file2 = c0_2.I(file);
                        if (file2 != null) {
                            Object created = c0_2.v(file2);
                            result = new Outcome(created);
                        } else {
                            // The same "already exists" error is logged whether the function or
                            // c0_2.I returned null.
                            CoreLogger.error("[File Op] Selected file already exists", "IBG-Core");
                        }
                    } else {
                        CoreLogger.error("[File Op] Selected file already exists", "IBG-Core");
                    }
                } catch (Throwable th) {
                    result = e_2.C(th);
                }
                CoroutineLauncher.reportFailure(result, CoreLogger.format("[File Op] Error while creating new file."), null, 6);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) throws JSONException, FileOperationException {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                runFileOp((OperationFile) obj);
                return unit;
            case 1:
                OperationFile operationFile = (OperationFile) obj;
                Intrinsics.checkNotNullParameter(operationFile, "input");
                try {
                    CoreLogger.debug("[File Op] Reading batched logs from directory " + operationFile);
                    File file = (OperationFile) c0_2.H(operationFile);
                    // A missing directory gives a null listing, which is counted as 0 files and
                    // later logged as an error.
                    File[] fileArrListFiles = file != null ? file.listFiles() : null;
                    CoreLogger.verbose(new StringBuilder("[File Op] Found ").append(fileArrListFiles != null ? fileArrListFiles.length : 0).append(" batch files").toString());
                    if (fileArrListFiles == null) {
                        unit = null;
                    } else {
                        // Sorting with MultiSortComparator(29) fixes the order in which batch
                        // files, and so their lines, reach the aggregator.
                        if (fileArrListFiles.length > 1) {
                            ArrayOps.sortWith(fileArrListFiles, new MultiSortComparator(29));
                        }

                        // Each batch file is opened as a reader and every line is one JSON log.
                        Iterator iterator = SequenceOps.map(ArrayOps.asSequence(fileArrListFiles), BatchFileReaderFactory.INSTANCE).iterator();
                        while (iterator.hasNext()) {
                            BufferedReader bufferedReader = (BufferedReader) iterator.next();
                            OperationAggregator aggregator = (OperationAggregator) obj2;
                            try {
                                while (true) {
                                    String line = bufferedReader.readLine();
                                    if (line == null) {
                                        break;
                                    }
                                    // A malformed line throws JSONException, which goes through
                                    // closeFinally on this reader, abandons the remaining files
                                    // and lands in the outer catch.
                                    aggregator.add(new JSONObject(line));
                                }
                            } catch (Throwable readError) {
                                HexUtils.closeFinally(bufferedReader, readError);
                                throw readError;
                            }
                            HexUtils.closeFinally(bufferedReader, null);
                        }
                    }
                    // unit was set to null above only when the directory had no listing.
                    if (unit == null) {
                        CoreLogger.error("[File Op] Input director does not exist", "IBG-Core");
                    }
                    // An empty or missing directory still returns the aggregator's result rather
                    // than failing.
                    obj = ((OperationAggregator) obj2).getResult();
                } catch (Throwable th) {
                    obj = e_2.C(th);
                }
                // On failure the fallback value is a fresh getResult call on the same aggregator.
                return CoroutineLauncher.getOrReport(obj, ((OperationAggregator) obj2).getResult(), "[File Op] Failed to read batched logs (Hub Op).", null, 12);
            case 2:
                runFileOp((OperationFile) obj);
                return unit;
            default:
                SessionLogsDirectory logsDirectory = (SessionLogsDirectory) obj;
                Intrinsics.checkNotNullParameter(logsDirectory, "input");
                JSONObject jSONObjectC = ((LogEntry) obj2).toJson();
                String string;
                // An entry with no JSON form writes nothing and returns 0.
                if (jSONObjectC == null || (string = jSONObjectC.toString()) == null) {
                    return 0;
                }
                // Example: if the JSON text {"a":1} encodes to 7 bytes, the method returns 8,
                // counting the newline.
                byte[] bytes = string.getBytes(CharsetConstants.DEFAULT_CHARSET);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                try {
                    File fileB = logsDirectory.getLogsFile();
                    File parentFile = fileB.getParentFile();
                    // Missing parent directories and the logs file itself are created before
                    // opening, so the first entry for a session can be written.
                    if (parentFile != null) {
                        File file3 = parentFile.exists() ? parentFile : null;
                        if (file3 == null) {
                            c0_2.G(parentFile);
                        }
                    }
                    if (!fileB.exists()) {
                        c0_2.v(fileB);
                    }
                    File file4 = c0_2.H(fileB);
                    if (file4 == null) {
                        String string2 = logsDirectory.getLogsFile().toString();
                        Intrinsics.checkNotNullExpressionValue(string2, "input.logsFile.toString()");
                        throw new MissingFileException(string2, 6);
                    }
                    // Opened in append mode, so entries accumulate one per line across calls.
                    FileOutputStream fileOutputStream = new FileOutputStream(file4, true);
                    try {
                        fileOutputStream.write(bytes);
                        // Byte 10 is the newline character that ends each JSON line.
                        fileOutputStream.write(10);
                    } catch (Throwable writeError) {
                        HexUtils.closeFinally(fileOutputStream, writeError);
                        throw writeError;
                    }
                    HexUtils.closeFinally(fileOutputStream, null);
                    // The count includes the trailing newline byte.
                    obj = Integer.valueOf(bytes.length + 1);
                } catch (Throwable th2) {
                    obj = e_2.C(th2);
                }
                // Failures surface as FileOperationException with code 4 rather than being
                // reported.
                Throwable thA = Outcome.exceptionOrNull(obj);
                if (thA != null) {
                    throw new FileOperationException(4, thA);
                }
                e_2.G0(obj);
                return (Integer) obj;
        }
    }
}
