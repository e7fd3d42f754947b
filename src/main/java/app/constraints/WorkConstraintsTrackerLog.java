package app.constraints;

import d5.r_2;

/* Resolves the prefixed "WorkConstraintsTracker" log tag when the class loads. */
public abstract class WorkConstraintsTrackerLog {

    public static final int TAG_LEVEL;

    static {
        // Runs once when the class loads; TAG_LEVEL is 0 whatever the tag resolves to.
        String tagWithPrefix = r_2.d("WorkConstraintsTracker");
        nj.a_2.g(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG_LEVEL = 0;
    }
}
