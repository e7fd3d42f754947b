/*
 * Resolves the on-disk directory for hub or session data each time it is asked. The context
 * supplier and a context-to-File function locate the folder, which is re-rooted as an
 * OperationFile under its parent. Mode 0 wraps it in a HubDirectory and other modes wrap it in a
 * SessionDirectory, each tagged with the sessionId last passed to setSessionId. Any null along the
 * way (no context, no file, no parent) yields null instead of a directory.
 */
package app.cache.hub;

import android.content.Context;

import java.io.File;

import app.delivery.ui.Intrinsics;

import fileops.HubDirectoryBase;
import fileops.OperationContext;
import fileops.OperationFile;

import functions.AfterAction;
import functions.Function1;

import sessions.SessionDirectory;

public final class HubDirectoryProvider implements OperationContext {
    public final int mode;
    /**
     * Not set by the constructor; call setSessionId before resolving, or the directory is built
     * with a null id, which for a HubDirectory makes resolveDirectory return null.
     */
    public String sessionId;

    public final AfterAction contextProvider;

    public final Function1 dirProvider;

    public HubDirectoryProvider(AfterAction contextProvider, Function1 dirProvider, int i) {
        this.mode = i;
        if (i != 1) {
            this.contextProvider = contextProvider;
            this.dirProvider = dirProvider;
            return;
        }
        this.contextProvider = contextProvider;
        this.dirProvider = dirProvider;
    }

    public final SessionDirectory resolveBatchInfo() {
        File fil2;
        // The context is fetched on every call, so a missing context only affects this one
        // resolution.
        Context context = (Context) this.contextProvider.invoke();
        SessionDirectory sessionDirectory = null;
        if (context != null && (fil2 = (File) this.dirProvider.invoke(context)) != null) {
            // A file with no parent, such as a filesystem root, cannot be re-rooted and yields
            // null.
            File parentFile = fil2.getParentFile();
            OperationFile dir = null;
            if (parentFile != null) {
                String name = fil2.getName();
                Intrinsics.checkNotNullExpressionValue(name, "name");
                dir = new OperationFile(parentFile, name);
            }
            if (dir != null) {
                String str = this.sessionId;
                sessionDirectory = new SessionDirectory(dir, str);
            }
        }
        return sessionDirectory;
    }

    public final HubDirectoryBase resolveDefault() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.contextProvider.invoke();
                if (context == null) {
                    return null;
                }
                File file = (File) this.dirProvider.invoke(context);
                if (file == null) {
                    return null;
                }
                File parentFile = file.getParentFile();
                OperationFile dir = null;
                if (parentFile != null) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    dir = new OperationFile(parentFile, name);
                }
                if (dir == null) {
                    return null;
                }
                // The id is read at this moment; a later setSessionId does not change the
                // HubDirectory returned here, because its batchName is final.
                String str = this.sessionId;
                return new HubDirectory(dir, str);
            default:
                return resolveBatchInfo();
        }
    }

    public final void setSessionId(String sessionId) {
        switch (this.mode) {
            case 0:
                this.sessionId = sessionId;
                return;
            default:
                this.sessionId = sessionId;
                return;
        }
    }
}
