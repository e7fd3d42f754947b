/*
 * A named entry under a HubDirectory; the null check on the parent runs only after the base
 * constructor has already received it.
 */
package app.cache.hub;

import app.delivery.ui.Intrinsics;

import fileops.OperationFile;

public final class HubFile extends OperationFile {
    public HubFile(HubDirectory hubDirectory, String str) {
        super(hubDirectory, str);
        Intrinsics.checkNotNullParameter(hubDirectory, "parent");
    }
}
