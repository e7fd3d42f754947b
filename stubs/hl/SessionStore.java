// Stand-in: hl.SessionStore stands for the settings of Instabug's internal session tracking (no public
// Instabug API matches): whether sessions are stitched, the longest gap in seconds that is stitched, and the
// last time the app was active (-1 while none was recorded). properties lists the settings in that order.
package hl;

import ij.PropertyDelegate;
import vq.DelegatedProperty;

public final class SessionStore {
    public static final SessionStore INSTANCE = new SessionStore();

    public static final DelegatedProperty[] properties = {
            new DelegatedProperty("stitchingEnabled"),
            new DelegatedProperty("lastActiveTime"),
            new DelegatedProperty("maxStitchGap")
    };

    public static final PropertyDelegate stitchingEnabled = (thisRef, property) -> ((SessionStore) thisRef).stitching;
    public static final PropertyDelegate maxStitchGap = (thisRef, property) -> ((SessionStore) thisRef).maxGapSeconds;

    private boolean stitching = true;
    private int maxGapSeconds = 1800;
    private long lastActiveTime = -1L;

    private SessionStore() {
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }
}
