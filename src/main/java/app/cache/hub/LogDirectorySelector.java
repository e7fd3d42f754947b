/*
 * Maps a launch-directory HubFile to the child OperationFile for one log type: kind 0 gives
 * "ibg-logs" and any other kind gives "network-logs". Each call creates a fresh OperationFile.
 */
package app.cache.hub;

import app.delivery.ui.Intrinsics;
import fileops.DirectorySelector;
import fileops.OperationFile;

public final class LogDirectorySelector implements DirectorySelector {
    public final int kind;

    public LogDirectorySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                HubFile hubFile = (HubFile) input;
                Intrinsics.checkNotNullParameter(hubFile, "launchDirectory");
                return new OperationFile(hubFile, "ibg-logs");
            default:
                HubFile hubFile2 = (HubFile) input;
                Intrinsics.checkNotNullParameter(hubFile2, "launchDirectory");
                return new OperationFile(hubFile2, "network-logs");
        }
    }
}
