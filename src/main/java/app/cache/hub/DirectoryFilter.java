/*
 * A FileFilter that picks entries other than the one currently in use, with the owner type and the
 * rule chosen by mode. Mode 0 takes a HubDirectory and keeps subdirectories not named after its
 * batchName. Mode 1 takes a SessionDirectory and keeps subdirectories not named after its
 * sessionId. Any other mode takes a SessionLogsManager and keeps every entry, file or directory,
 * not named after its currentSessionId.
 */
package app.cache.hub;

import java.io.File;
import java.io.FileFilter;

import app.delivery.ui.Intrinsics;

import sessionlogs.SessionLogsManager;

import sessions.SessionDirectory;

public final class DirectoryFilter implements FileFilter {
    /**
     * Selects both the expected owner type and the matching rule; if owner is not of that type,
     * accept throws ClassCastException.
     */
    public final int mode;

    public final Object owner;

    public DirectoryFilter(Object owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        boolean matches = false;
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                HubDirectory hubDirectory = (HubDirectory) obj;
                Intrinsics.checkNotNullParameter(hubDirectory, "$this_runCatching");
                boolean isDirectory = file.isDirectory();
                String str = hubDirectory.batchName;
                // Example: with batchName "b2" and entries b1/, b2/ and notes.txt, only b1/
                // passes, because notes.txt is not a directory.
                if (isDirectory && !Intrinsics.areEqual(file.getName(), str)) {
                    matches = true;
                }
                return matches;
            case 1:
                SessionDirectory sessionDirectory = (SessionDirectory) obj;
                int code = SessionDirectory.CODE;
                Intrinsics.checkNotNullParameter(sessionDirectory, "$this_runCatching");
                boolean isSessionDirectory = file.isDirectory();
                String str2 = sessionDirectory.sessionId;
                if (isSessionDirectory && !Intrinsics.areEqual(file.getName(), str2)) {
                    matches = true;
                }
                return matches;
            default:
                SessionLogsManager logsManager = (SessionLogsManager) obj;
                Intrinsics.checkNotNullParameter(logsManager, "this$0");
                // Unlike the other modes, plain files are accepted here too, not only directories.
                if (!Intrinsics.areEqual(file.getName(), logsManager.currentSessionId)) {
                    matches = true;
                }
                return matches;
        }
    }
}
