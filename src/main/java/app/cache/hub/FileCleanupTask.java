/*
 * An OperationTask for clearing old file data, its behaviour fixed by mode at construction. Mode 0
 * receives a directory, sorts its entries with MultiSortComparator(28), hands the first one to
 * c0_2.x, and reports any failure under an oldest-batch-file message instead of throwing. Any
 * other mode receives a SessionLogsDirectory, gzips its plain logs file into the compressed logs
 * file, then hands the plain file to c0_2.x; a failure there is rethrown as
 * FileOperationException. Both modes return Unit on success.
 */
package app.cache.hub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

import kotlinx.coroutines.c0_2;

import app.delivery.ui.Intrinsics;

import app.elrinex.history.MultiSortComparator;

import collectionutils.ArrayOps;
import collectionutils.RecordLookup;

import com.bumptech.glide.e_2;

import errors.MissingFileException;

import fileops.OperationFile;
import fileops.OperationTask;

import launcher.CoroutineLauncher;

import runtime.Outcome;
import runtime.Unit;

import sessionlogs.SessionLogsDirectory;

import sessions.FileOperationException;

import streams.StreamCopier;

import utils.HexUtils;

public final class FileCleanupTask implements OperationTask {
    /**
     * 0 selects the batch-directory branch; every other value selects the session-logs branch.
     */
    public final int mode;

    public FileCleanupTask(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) throws FileOperationException {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        // Stays null when no step produces a result, such as an empty or unlistable directory in
        // mode 0; each catch replaces it with e_2.C of the throwable.
        Object obj2 = null;
        switch (i) {
            case 0:
                File file = (OperationFile) obj;
                Intrinsics.checkNotNullParameter(file, "directory");
                try {
                    File[] fileArrListFiles = file.listFiles();
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // which skips the step without an error.
                    if (fileArrListFiles != null) {
                        // Only the first entry in the comparator's order is touched, so one call
                        // handles at most one entry.
                        File file2 = (File) RecordLookup.firstOrNull(ArrayOps.sortedWith(fileArrListFiles, new MultiSortComparator(28)));
                        if (file2 != null) {
                            Object deleted = c0_2.x(file2);
                            obj2 = new Outcome(deleted);
                        }
                    }
                } catch (Throwable th) {
                    obj2 = e_2.C(th);
                }
                // Failures are handed to reportFailure rather than thrown from this branch.
                CoroutineLauncher.reportFailure(obj2, "[File Op] Failed to deleted oldest batch file (Hub Op).", null, 6);
                return unit;
            default:
                SessionLogsDirectory logsDirectory = (SessionLogsDirectory) obj;
                Intrinsics.checkNotNullParameter(logsDirectory, "directory");
                try {
                    File file3 = logsDirectory.getLogsFile();
                    // A missing plain logs file skips compression entirely, and the step after it
                    // then finds nothing either.
                    if (!file3.exists()) {
                        file3 = null;
                    }
                    if (file3 != null) {
                        // Gzip the plain logs file into the compressed logs file.
                        FileInputStream inputStream = new FileInputStream(file3);
                        try {
                            File compressedFile = logsDirectory.getCompressedLogsFile();
                            File parentFile = compressedFile.getParentFile();
                            if (parentFile != null && !parentFile.exists()) {
                                c0_2.G(parentFile);
                            }
                            if (!compressedFile.exists()) {
                                c0_2.v(compressedFile);
                            }
                            // A null here means there is no target to write, which is turned into
                            // MissingFileException below.
                            File targetFile = c0_2.H(compressedFile);
                            Unit written;
                            if (targetFile == null) {
                                written = null;
                            } else {
                                // FileOutputStream is opened without append, so any earlier
                                // content of the target is replaced rather than extended.
                                GZIPOutputStream gzipStream = new GZIPOutputStream(new FileOutputStream(targetFile));
                                try {
                                    StreamCopier.copy(1024, inputStream, gzipStream);
                                } catch (Throwable copyError) {
                                    // The stream is passed to closeFinally together with the copy
                                    // error before that error is rethrown; on success it gets null
                                    // instead.
                                    HexUtils.closeFinally(gzipStream, copyError);
                                    throw copyError;
                                }
                                HexUtils.closeFinally(gzipStream, null);
                                written = unit;
                            }
                            // This is thrown inside the input-stream try, so it also passes
                            // through closeFinally on the input stream before leaving.
                            if (written == null) {
                                String string = logsDirectory.getCompressedLogsFile().toString();
                                Intrinsics.checkNotNullExpressionValue(string, "directory.compressedLogsFile.toString()");
                                throw new MissingFileException(string, 6);
                            }
                        } catch (Throwable compressError) {
                            HexUtils.closeFinally(inputStream, compressError);
                            throw compressError;
                        }
                        HexUtils.closeFinally(inputStream, null);
                    }
                    // Reached only when compression succeeded or was skipped; a compression error
                    // jumps straight to the catch below.
                    File logsFile = logsDirectory.getLogsFile();
                    if (!logsFile.exists()) {
                        logsFile = null;
                    }
                    if (logsFile != null) {
                        Object deletedLogs = c0_2.x(logsFile);
                        obj2 = new Outcome(deletedLogs);
                    }
                } catch (Throwable th2) {
                    obj2 = e_2.C(th2);
                }
                // Any throwable captured above is rethrown wrapped with code 0, so callers of this
                // branch must handle FileOperationException.
                Throwable thA = Outcome.exceptionOrNull(obj2);
                if (thA != null) {
                    throw new FileOperationException(0, thA);
                }
                e_2.G0(obj2);
                return unit;
        }
    }
}
