/*
 * Decides whether a work spec may run by checking seven constraint trackers, all reached under one
 * lock. The constructor builds them from fields d, e, g and f of the given source, and f backs
 * four of the seven. replaceWorkSpecs detaches this controller from the trackers, gives every
 * tracker the new spec collection, then attaches it again. canRunWorkSpec scans the array for a
 * blocking tracker, and resetTrackers empties each tracker's list b.
 */
package app.constraints;

import d5.r_2;
import app.constraints.b_2;
import k5.f_2;
import m5.i_2;

import java.util.ArrayList;
import java.util.Collection;

/* Holds the constraint controllers and tracks which work specs they constrain. */
public final class WorkConstraintsController {

    public final b_2 callback;
    /**
     * Never reassigned after construction, and every method below iterates it only while holding
     * lock.
     */
    public final j5.b_2[] constraintTrackers;
    /**
     * One monitor shared by all three public methods, so a replaceWorkSpecs pass cannot interleave
     * with a canRunWorkSpec scan or a reset.
     */
    public final Object lock;

    public WorkConstraintsController(i_2 trackers, b_2 callback) {
        nj.a_2.h(trackers, "trackers");
        j5.b_2[] trackerArray = {
                new j5.a_2((f_2) trackers.d, 0),
                new j5.a_2((k5.a_2) trackers.e),
                new j5.a_2((f_2) trackers.g, 4),
                new j5.a_2((f_2) trackers.f, 2),
                new j5.a_2((f_2) trackers.f, 3),
                new j5.d_2((f_2) trackers.f),
                new j5.c_2((f_2) trackers.f)
        };
        this.callback = callback;
        this.constraintTrackers = trackerArray;
        this.lock = new Object();
    }

    /**
     * Returns true only when no tracker blocks the id. For example, if the id is in tracker 3's
     * collection c but that tracker's d is null, tracker 3 is skipped and the answer depends on
     * the rest. An empty array would also give true.
     */
    public final boolean canRunWorkSpec(String workSpecId) {
        nj.a_2.h(workSpecId, "workSpecId");
        synchronized (this.lock) {
            j5.b_2[] trackers = this.constraintTrackers;
            int length = trackers.length;
            boolean canRun = false;
            int i = 0;
            j5.b_2 blocking = null;
            // Finds the first controller whose constraint is currently unmet for this work spec.
            while (true) {
                if (i >= length) {
                    break;
                }
                j5.b_2 tracker = trackers[i];
                tracker.getClass();
                Object constraint = tracker.d;
                // All three tests must hold for a tracker to block, and the null test on d comes
                // first so b is never called with null.
                if (constraint != null && tracker.b(constraint) && tracker.c.contains(workSpecId)) {
                    blocking = tracker;
                    break;
                }
                i++;
            }
            if (blocking != null) {
                r_2 logger = r_2.c();
                int tag = WorkConstraintsTrackerLog.TAG_LEVEL;
                logger.getClass();
            }
            if (blocking == null) {
                canRun = true;
            }
            return canRun;
        }
    }

    /**
     * The three passes run in a fixed order: detach, load, reattach. So d(null, ...) runs before
     * c(workSpecs) swaps the tracked specs, and d(this, ...) runs after with the new set in place.
     * A tracker that was already attached is detached and attached again.
     */
    public final void replaceWorkSpecs(Collection workSpecs) {
        nj.a_2.h(workSpecs, "workSpecs");
        synchronized (this.lock) {
            for (j5.b_2 tracker : this.constraintTrackers) {
                // Only trackers that currently hold a listener are reset, so d is not called again
                // for trackers already detached.
                if (tracker.e != null) {
                    tracker.e = null;
                    tracker.d(null, tracker.d);
                }
            }
            for (j5.b_2 tracker : this.constraintTrackers) {
                tracker.c(workSpecs);
            }
            for (j5.b_2 tracker : this.constraintTrackers) {
                if (tracker.e != this) {
                    tracker.e = this;
                    tracker.d(this, tracker.d);
                }
            }
        }
    }

    /**
     * A tracker whose list b is already empty triggers no a.b(tracker) call. Only non-empty lists
     * are cleared and reported.
     */
    public final void resetTrackers() {
        synchronized (this.lock) {
            for (j5.b_2 tracker : this.constraintTrackers) {
                ArrayList list = tracker.b;
                if (!list.isEmpty()) {
                    list.clear();
                    tracker.a.b(tracker);
                }
            }
        }
    }
}
