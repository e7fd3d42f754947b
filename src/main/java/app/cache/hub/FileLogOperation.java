/*
 * Runs file operations on hub directories, with one class covering seven modes chosen by the
 * constructor. The modes append a log as a JSON line, store logs in batches, overwrite a file with
 * JSON, fold a file's JSON lines through an aggregator, or run a wrapped task on a selected
 * directory, span or list of spans. invoke dispatches on mode, and modes 4 to 6 wrap another
 * OperationTask, so tasks nest: a selector picks a child and the wrapped task runs on it. The
 * batched mode updates a shared BatchState and builds a mode-1 instance for each write. Each
 * operation catches throwables and passes the outcome to CoroutineLauncher instead of rethrowing.
 */
package app.cache.hub;

import app.compose.support.Canvas2;
import app.delivery.ui.Intrinsics;
import app.diary.ui.DiaryLog;
import builders.OperationList;
import collections.NoRoutes;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.instabug.library.util.TimeUtils;
import core.Unit;
import fileops.DirectorySelector;
import fileops.HubDirectoryBase;
import fileops.OperationAggregator;
import fileops.OperationFile;
import fileops.OperationFunction;
import fileops.OperationTask;
import fileops.SpanSelector;
import fileops.SpansSelector;
import json.JsonSource;
import kotlinx.coroutines.c0_2;
import results.CoroutineLauncher;
import sdklog.SdkLogger;
import streams.HexUtils;
import text.CharsetConstants;
import util.CollectionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class FileLogOperation implements OperationTask {

    /**
     * Selects the branch taken in invoke and the helpers, and fixes the real types behind source
     * and action: for example, mode 0 holds a DiaryLog and a LogBatcher, and mode 5 holds a
     * SpansSelector and an OperationTask.
     */
    public final int mode;
    public final Object source;
    public final Object action;

    public FileLogOperation(DiaryLog log, String fileName) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.source = log;
        this.action = fileName;
    }

    /**
     * The batcher is later cast to BatchState in writeToDirectory, so the batched branch only
     * works when a BatchState is passed here.
     */
    public FileLogOperation(DiaryLog log, LogBatcher batcher) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(batcher, "batcher");
        this.source = log;
        this.action = batcher;
    }

    /**
     * Unlike the selector constructors, modes 2 and 3 do no null checks on their arguments.
     */
    public FileLogOperation(OperationFunction operationFunction, JsonSource jsonSource) {
        this.mode = 2;
        this.source = operationFunction;
        this.action = jsonSource;
    }

    /**
     * Mode 3: the function selects a file, and the aggregator gathers one JSONObject per line of
     * it in operateOnDirectory.
     */
    public FileLogOperation(OperationFunction operationFunction, OperationAggregator operationAggregator) {
        this.mode = 3;
        this.source = operationFunction;
        this.action = operationAggregator;
    }

    /**
     * Modes 4, 5 and 6 each pair a selector with a wrapped OperationTask that runs on whatever the
     * selector returns.
     */
    public FileLogOperation(DirectorySelector directorySelector, OperationTask operationTask) {
        this.mode = 4;
        Intrinsics.checkNotNullParameter(directorySelector, "directorySelector");
        Intrinsics.checkNotNullParameter(operationTask, "operation");
        this.source = directorySelector;
        this.action = operationTask;
    }

    public FileLogOperation(SpansSelector spansSelector, OperationTask operationTask) {
        this.mode = 5;
        Intrinsics.checkNotNullParameter(spansSelector, "spansSelector");
        Intrinsics.checkNotNullParameter(operationTask, "operation");
        this.source = spansSelector;
        this.action = operationTask;
    }

    public FileLogOperation(SpanSelector spanSelector, OperationTask operationTask) {
        this.mode = 6;
        Intrinsics.checkNotNullParameter(spanSelector, "spanSelector");
        Intrinsics.checkNotNullParameter(operationTask, "operation");
        this.source = spanSelector;
        this.action = operationTask;
    }

    /**
     * Called from invoke for modes 0 and 2. Mode 0 takes the batching branch; every other mode
     * takes the overwrite branch, which expects an OperationFunction source and a JsonSource
     * action.
     */
    public final void writeToDirectory(OperationFile input) {
        Object result = Unit.INSTANCE;
        int position = this.mode;
        Object source = this.source;
        Object action = this.action;
        switch (position) {
            case 0: {
                Intrinsics.checkNotNullParameter(input, "input");
                try {
                    SdkLogger.debug("[File Op] Storing on batched directory " + input);
                    // The op list is built before any write: Canvas2.cleanupTask is added only
                    // when batchingEnabled is set, then a FileOperation for the current batchId
                    // only when flushDue is set. On a fresh BatchState only the FileOperation is
                    // added.
                    BatchState batcher = (BatchState) action;
                    OperationList batchList = new OperationList();
                    FileCleanupTask cleanupTask = Canvas2.cleanupTask;
                    if (!batcher.batchingEnabled) {
                        cleanupTask = null;
                    }
                    if (cleanupTask != null) {
                        batchList.add(cleanupTask);
                    }
                    if (batcher.flushDue) {
                        batchList.add(new FileOperation(batcher.batchId, 0));
                    }
                    OperationList finalOps = d_2.z(batchList);
                    Object writeResult;
                    // When c0_2.H returns null, no op runs and the BatchState is left as it was,
                    // which leads to the warning below.
                    OperationFile dir2 = (OperationFile) c0_2.H(input);
                    if (dir2 == null) {
                        writeResult = null;
                    } else {
                        SdkLogger.info("[File Op] Executing " + finalOps.size() + " batching ops");
                        // Batch ops run before the log is written, so the FileOperation for a new
                        // batchId runs on the directory before anything is appended to that
                        // batchId's .txt file.
                        Iterator operationIt = finalOps.iterator();
                        while (operationIt.hasNext()) {
                            ((OperationTask) operationIt.next()).invoke(dir2);
                        }
                        // The flags are consumed here: clearing batchingEnabled lowers batchLevel
                        // by one, and clearing flushDue raises it by one and resets pendingOps.
                        // Traced at level 5 with both flags set, the level goes 5 to 4 to 5, so it
                        // stays at five while each further batch also runs the cleanup task.
                        BatchState batcher2 = (BatchState) action;
                        if (batcher2.batchingEnabled) {
                            batcher2.batchingEnabled = false;
                            batcher2.batchLevel--;
                        }
                        if (batcher2.flushDue) {
                            batcher2.flushDue = false;
                            batcher2.batchLevel++;
                            batcher2.pendingOps = 0;
                        }
                        // The log is appended to <batchId>.txt in the same directory through a
                        // mode-1 instance. A null return skips every counter update, so pendingOps
                        // counts only writes that returned non-null.
                        if (new FileLogOperation((DiaryLog) source, batcher2.batchId + ".txt").writeLogToFile(dir2) == null) {
                            writeResult = null;
                        } else {
                            int i = ++batcher2.pendingOps;
                            int lvl = batcher2.batchLevel;
                            // A new batch file starts once a quarter of the configured limit is written
                            batcher2.batchingEnabled = lvl > 5
                                || lvl == 5 && i >= d_2.y0(batcher2.config.getThreshold(batcher2.id) * 0.25F);
                            // Worked example with a threshold of 100: the product is 25.0F and
                            // goes through d_2.y0. If that yields 25, the 25th write sets flushDue
                            // and takes a new millisecond batchId, so the next call runs a
                            // FileOperation for the new id and raises batchLevel.
                            boolean flushDue = batcher2.pendingOps >= d_2.y0(batcher2.config.getThreshold(batcher2.id) * 0.25F);
                            batcher2.flushDue = flushDue;
                            if (flushDue) {
                                batcher2.batchId = String.valueOf(TimeUtils.currentTimeMillis());
                            }
                            writeResult = result;
                        }
                    }
                    // writeResult stays null when the directory or the log write gives null. This
                    // is only logged, and result stays Unit for logFailure.
                    if (writeResult == null) {
                        SdkLogger.warn("[File Op] Input directory does not exists or writing op yielded null", "IBG-Core");
                    }
                } catch (Throwable throwable) {
                    // Any throwable, including a failed cast of action, is passed to e_2.C, and
                    // that return replaces Unit before logFailure. The catch does not rethrow.
                    result = e_2.C(throwable);
                }
                CoroutineLauncher.logFailure(result, "[File Op] Failed to store on batched directory (Hub Op).", null, 6);
                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(input, "input");
                Object written = null;
                try {
                    SdkLogger.debug("[File Op] Overwriting file in parent directory " + input);
                    // The OperationFunction picks the target file inside the input directory. A
                    // null file, or a null from c0_2.H, skips the write entirely.
                    File file = (File) ((OperationFunction) source).invoke(input);
                    if (file != null) {
                        SdkLogger.info("[File Op] Selected " + file + " for operations");
                        File rawFile = c0_2.H(file);
                        if (rawFile != null) {
                            // The stream is opened without append, so earlier contents are
                            // replaced by the single JSON document.
                            FileOutputStream fos = new FileOutputStream(rawFile);
                            try {
                                JSONObject json = ((JsonSource) action).getJson();
                                if (json != null) {
                                    String jsonString = json.toString();
                                    if (jsonString != null) {
                                        byte[] bytes = jsonString.getBytes(CharsetConstants.UTF8);
                                        written = bytes;
                                        fos.write(bytes);
                                    }
                                }
                            } catch (Throwable e) {
                                // On failure the stream is closed through closeFinally with the
                                // cause, then the throwable is rethrown to the outer catch; on
                                // success it is closed with null.
                                HexUtils.closeFinally(fos, e);
                                throw e;
                            }
                            HexUtils.closeFinally(fos, null);
                        }
                    }
                    // written holds the bytes only when a non-null JSON string was written, and
                    // then they become result. Otherwise result stays Unit and only a warning is
                    // logged.
                    if (written != null) {
                        result = written;
                    } else {
                        SdkLogger.warn("[File Op] Selected file doesn't exist", "IBG-Core");
                    }
                } catch (Throwable throwable) {
                    result = e_2.C(throwable);
                }
                CoroutineLauncher.logFailure(result, SdkLogger.wrapError("[File Op] Error while overwriting file."), null, 6);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object result) {
        // Modes 0 and 2 both go to writeToDirectory, which switches on mode again, and modes 3 and
        // 4 share operateOnDirectory in the same way. Modes 0 and 2 return Unit whatever happened
        // inside; the other modes return their helper's result.
        switch (this.mode) {
            case 0: {
                writeToDirectory((OperationFile) result);
                return Unit.INSTANCE;
            }
            case 1: {
                OperationFile input = (OperationFile) result;
                return writeLogToFile(input);
            }

            case 2: {
                writeToDirectory((OperationFile) result);
                return Unit.INSTANCE;
            }

            case 3: {
                return operateOnDirectory((OperationFile) result);
            }

            case 4: {
                return operateOnDirectory((OperationFile) result);
            }

            case 5: {
                return operateOnSpans((HubDirectoryBase) result);
            }

            default: {
                HubDirectoryBase input = (HubDirectoryBase) result;
                return operateOnSpan(input);
            }
        }
    }

    /**
     * Mode 6: the SpanSelector picks a directory from input and the wrapped task runs on it. A
     * null selection or a null task result is only logged, and the outcome goes to recoverWith
     * with null as its second argument.
     */
    public final Object operateOnSpan(HubDirectoryBase input) {
        Object result;
        Intrinsics.checkNotNullParameter(input, "input");

        try {
            SdkLogger.debug("[File Op] Operating on a span from parent " + input);
            OperationFile dir = (OperationFile) ((SpanSelector) source).invoke(input);
            if (dir != null) {
                SdkLogger.info("[File Op] Selected span directory " + dir + " for operations");
                result = ((OperationTask) action).invoke(dir);
                if (result == null) {
                    SdkLogger.warn("[File Op] Span selector produced null or operation result is null", "IBG-Core");
                }
            } else {
                SdkLogger.warn("[File Op] Span selector produced null or operation result is null", "IBG-Core");
                result = null;
            }
        } catch (Throwable e) {
            result = e_2.C(e);
        }
        return CoroutineLauncher.recoverWith(result, null, SdkLogger.wrapError("[File Op] Error while operating on span"), null, 12);
    }

    /**
     * Mode 5: runs the wrapped task on every directory the SpansSelector returns and collects one
     * result per directory, in selector order. An empty selection gives an empty list.
     */
    public final List operateOnSpans(HubDirectoryBase input) {
        Intrinsics.checkNotNullParameter(input, "input");
        Object result;
        try {
            SdkLogger.debug("[File Op] Operating on multi spans from parent " + input);
            List dirs = (List) ((SpansSelector) source).invoke(input);
            SdkLogger.info("[File Op] Selected " + dirs.size() + " spans for operations");
            OperationTask op = (OperationTask) action;
            // The list is pre-sized from the selection through collectionSizeOrDefault, with 10 as
            // its default argument.
            ArrayList mapped = new ArrayList(CollectionUtils.collectionSizeOrDefault(dirs, 10));
            result = mapped;
            Iterator it = dirs.iterator();

            while (it.hasNext()) {
                OperationFile dir = (OperationFile) it.next();
                mapped.add(op.invoke(dir));
            }
        } catch (Throwable e) {
            // A throw from the selector or from any task discards the partly filled list. The
            // e_2.C return then goes to recoverWith with NoRoutes.emptyList as its second
            // argument.
            result = e_2.C(e);
        }
        return (List) CoroutineLauncher.recoverWith(
            result,
            NoRoutes.emptyList,
            SdkLogger.wrapError("[File Op] Error while operating on multi spans"),
            null,
            12
        );
    }

    /**
     * Modes 3 and 4 share this entry. Mode 3 folds a file's JSON lines into the aggregator; any
     * other mode runs the DirectorySelector branch.
     */
    public final Object operateOnDirectory(OperationFile input) {
        Object action = this.action;
        Object source = this.source;

        switch (this.mode) {
            case 3: {
                Intrinsics.checkNotNullParameter(input, "input");
                // The initial value is taken before the try so it can still be handed to
                // recoverWith if reading fails.
                Object initialValue = ((OperationAggregator) action).initialValue();
                Object result;

                try {
                    SdkLogger.debug("[File Op] Reading JSON from file in parent directory " + input);
                    Unit readResult = null;
                    File file = (File) ((OperationFunction) source).invoke(input);
                    if (file != null) {
                        SdkLogger.info("[File Op] Selected " + file + " for operations");
                        File rawFile = c0_2.H(file);
                        if (rawFile != null) {
                            // Each line is parsed as one JSONObject, matching the
                            // newline-terminated records that writeLogToFile appends. A line that
                            // is not valid JSON throws, stops the reading and goes to the catch.
                            BufferedReader reader = new BufferedReader(
                                new InputStreamReader(new FileInputStream(rawFile), CharsetConstants.UTF8),
                                8192
                            );
                            OperationAggregator aggregator = (OperationAggregator) action;
                            try {
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    aggregator.accumulate(new JSONObject(line));
                                }
                            } catch (Throwable e) {
                                HexUtils.closeFinally(reader, e);
                                throw e;
                            }
                            HexUtils.closeFinally(reader, null);
                            readResult = Unit.INSTANCE;
                        }
                    }

                    // A missing file is only logged, and getResult is still returned even though
                    // accumulate was never called.
                    if (readResult == null) {
                        SdkLogger.warn("[File Op] Selected file for operations doesn't exist", "IBG-Core");
                    }
                    result = ((OperationAggregator) action).getResult();
                } catch (Throwable e) {
                    result = e_2.C(e);
                }
                return CoroutineLauncher.recoverWith(result, initialValue, SdkLogger.wrapError("[File Op] Error while Reading JSON from file"), null, 12);
            }

            default: {
                Intrinsics.checkNotNullParameter(input, "input");
                Object result;
                try {
                    // Mode 4 follows the same pattern as operateOnSpan but with a
                    // DirectorySelector, and a null result is still passed on to recoverWith.
                    SdkLogger.debug("[File Op] Operating on directory from parent " + input);
                    DirectorySelector selector = (DirectorySelector) source;
                    OperationFile dir = (OperationFile) selector.invoke(input);
                    if (dir != null) {
                        SdkLogger.info("[File Op] Selected directory " + dir + " for operations");
                        result = ((OperationTask) action).invoke(dir);
                        if (result == null) {
                            SdkLogger.warn("[File Op] Directory selector produced null or operation result is null", "IBG-Core");
                        }
                    } else {
                        SdkLogger.warn("[File Op] Directory selector produced null or operation result is null", "IBG-Core");
                        result = null;
                    }
                } catch (Throwable e) {
                    result = e_2.C(e);
                }
                return CoroutineLauncher.recoverWith(result, null, SdkLogger.wrapError("[File Op] Error while operating on directory"), null, 12);
            }
        }
    }

    /**
     * Mode 1: appends the log's JSON followed by a newline byte (10) to the named file inside
     * input, so repeated calls build one JSON object per line.
     */
    public final Unit writeLogToFile(OperationFile input) {
        Object result;
        Object action = this.action;
        Intrinsics.checkNotNullParameter(input, "input");
        try {
            // In mode 1, action is the file name; the batched branch passes <batchId>.txt here.
            File file = new File(input, (String) action);
            SdkLogger.debug("[File Op] Writing hub log on file " + file);
            File rawFile = c0_2.H(file);
            if (rawFile == null) {
                SdkLogger.warn("[File Op] File to write on does not exist", "IBG-Core");
                result = null;
            } else {
                // true opens the stream in append mode, which keeps earlier records.
                FileOutputStream fos = new FileOutputStream(rawFile, true);
                try {
                    String jsonString = ((DiaryLog) source).toJson().toString();
                    if (jsonString != null) {
                        byte[] bytes = jsonString.getBytes(CharsetConstants.UTF8);

                        fos.write(bytes);
                        fos.write(10);
                    }
                } catch (Throwable e) {
                    HexUtils.closeFinally(fos, e);
                    throw e;
                }
                HexUtils.closeFinally(fos, null);
                result = Unit.INSTANCE;
            }
        } catch (Throwable e) {
            result = e_2.C(e);
        }
        // The warning path gives null and success gives Unit; both go to recoverWith with null as
        // its second argument, and the return is cast to Unit.
        return (Unit) CoroutineLauncher.recoverWith(result, null, "[File Op] Failed to write log on file (Hub Op).", null, 12);
    }
}
