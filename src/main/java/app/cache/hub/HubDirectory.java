/*
 * Represents the hub's data directory, built by passing "data-hub" to HubDirectoryBase, and tracks
 * the current batch by name. resolveDirectory returns the current batch folder as a HubFile, while
 * listOldDirectories returns every other subdirectory using DirectoryFilter mode 0.
 */
package app.cache.hub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.delivery.ui.Intrinsics;

import collectionutils.NoRoutes;

import com.bumptech.glide.e_2;

import fileops.HubDirectoryBase;
import fileops.OperationFile;

import launcher.CoroutineLauncher;

public final class HubDirectory extends HubDirectoryBase {
    public final String batchName;

    public HubDirectory(OperationFile operationFile, String str) {
        super(operationFile, "data-hub");
        this.batchName = str;
    }

    @Override
    public final OperationFile resolveDirectory() {
        String str = this.batchName;
        // With no batch name there is no current batch folder, so null is returned.
        if (str != null) {
            return new HubFile(this, str);
        }
        return null;
    }

    @Override
    public final List listOldDirectories() {
        NoRoutes empty = NoRoutes.INSTANCE;
        Object obj = empty;
        try {
            File[] fileArrListFiles = listFiles(new DirectoryFilter(this, 0));
            if (fileArrListFiles != null) {
                // Example: subdirectories b1, b2 and b3 with batchName "b2" give HubFiles for b1
                // and b3, in the order listFiles returns them.
                ArrayList arrayList = new ArrayList(fileArrListFiles.length);
                for (File file : fileArrListFiles) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    arrayList.add(new HubFile(this, name));
                }
                obj = arrayList;
            }
        } catch (Throwable th) {
            obj = e_2.C(th);
        }
        // A null listing leaves the empty NoRoutes list; errors go through getOrReport with that
        // same empty list as the fallback.
        return (List) CoroutineLauncher.getOrReport(obj, empty, "Error while getting hub old directories.", null, 12);
    }
}
