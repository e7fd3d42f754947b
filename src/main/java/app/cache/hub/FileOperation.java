/*
 * An OperationTask with three behaviours keyed by type, all driven by one name stored at
 * construction. Type 0 treats the name as a batch name and makes sure "<name>.txt" exists inside
 * the input directory, reporting failures instead of throwing. Type 1 treats it as a session id
 * and recursively deletes the matching subdirectory of the input. Any other type returns a
 * SessionLogsDirectory for that session id, or null when its directory does not exist.
 */
package app.cache.hub;

import java.io.File;

import kotlinx.coroutines.c0_2;

import app.delivery.ui.Intrinsics;

import com.bumptech.glide.e_2;

import filetree.FileTreeUtils;

import fileops.OperationFile;
import fileops.OperationTask;

import launcher.CoroutineLauncher;

import runtime.Unit;

import sessionlogs.SessionLogsDirectory;

public final class FileOperation implements OperationTask {
    public final int type;

    public final String batchName;

    /**
     * Every branch stores the same value and differs only in the parameter name given to the null
     * check, so a null name is rejected for every type.
     */
    public FileOperation(String batchName, int type) {
        this.type = type;
        if (type != 1) {
            if (type != 2) {
                Intrinsics.checkNotNullParameter(batchName, "batchName");
                this.batchName = batchName;
                return;
            }
            Intrinsics.checkNotNullParameter(batchName, "sessionId");
            this.batchName = batchName;
            return;
        }
        Intrinsics.checkNotNullParameter(batchName, "sessionId");
        this.batchName = batchName;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        String str = this.batchName;
        switch (i) {
            case 0:
                OperationFile operationFile = (OperationFile) obj;
                Intrinsics.checkNotNullParameter(operationFile, "input");
                Object result;
                try {
                    // When c0_2.I yields a file it is passed to c0_2.F before the batch file is
                    // touched.
                    OperationFile file2 = (OperationFile) c0_2.I(operationFile);
                    if (file2 != null) {
                        c0_2.F(file2);
                    }
                    // Example: batchName "abc" gives abc.txt directly under the input directory.
                    File batchFile = new File(operationFile, str + ".txt");
                    result = batchFile;
                    if (!batchFile.exists()) {
                        c0_2.v(batchFile);
                    }
                } catch (Throwable th) {
                    result = e_2.C(th);
                }
                CoroutineLauncher.reportFailure(result, "[File Op] Failed to create new batch file (Hub Op).", null, 6);
                return unit;
            case 1:
                File file3 = (File) obj;
                Intrinsics.checkNotNullParameter(file3, "input");
                Intrinsics.checkNotNullParameter(str, "sessionId");
                File file4 = new File(file3, str);
                File file5 = null;
                // A missing session directory is not an error; the call just returns Unit.
                if (file4.exists()) {
                    file5 = file4;
                }
                if (file5 != null) {
                    FileTreeUtils.deleteRecursively(file5);
                }
                return unit;
            default:
                File file6 = (File) obj;
                Intrinsics.checkNotNullParameter(file6, "input");
                SessionLogsDirectory logsDirectory = new SessionLogsDirectory(file6, str);
                // Callers get null, not a directory object, for a session whose folder does not
                // exist yet.
                if (!logsDirectory.getDirectory().exists()) {
                    logsDirectory = null;
                }
                return logsDirectory;
        }
    }
}
