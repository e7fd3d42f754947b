/*
 * Runs an endless frame loop for a Recomposer. Each pass suspends until recomposer.s() reports
 * work, then rechecks recomposer.g and recomposer.a under the recomposer.b lock, and then hands
 * five scratch collections to ClearWorkLambda inside one frame of the given clock. After the frame
 * it drains recomposer.j and recomposer.k under the same lock and walks the resulting pairs. The
 * companion helpers empty those scratch collections and move recomposer.i into a list.
 */
package app.ui.state

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import frame.ClearWorkLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CacheClearSuspendLambda(private val recomposer: Recomposer) :
    suspend (CoroutineScope, MonotonicFrameClock) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, frameClock: MonotonicFrameClock) {
        // Created once per invocation and reused by every frame of the loop rather than allocated
        // per frame.
        val pending = ArrayList<Any?>()
        val inserts = ArrayList<Any?>()
        val changes = ArrayList<Any?>()
        val tracked = LinkedHashSet<Any?>()
        val finished = LinkedHashSet<Any?>()
        while (true) {
            synchronized(recomposer.b) {}
            // wait until there is work for the next frame
            if (!recomposer.s()) {
                // The check is repeated under the lock, so work that arrives between the unlocked
                // test and here resumes at once instead of being missed; otherwise the
                // continuation is parked in recomposer.m.
                suspendCancellableCoroutine<Unit> { continuation ->
                    synchronized(recomposer.b) {
                        if (recomposer.s()) continuation.resume(Unit)
                        else recomposer.m = continuation
                    }
                }
            }
            // True means recomposer.g is empty and recomposer.a.d() is false even after
            // Recomposer.o runs, so the loop goes back to waiting instead of asking the clock for
            // a frame.
            val keepWaiting = synchronized(recomposer.b) {
                if (recomposer.g.isEmpty() && !recomposer.a.d()) {
                    Recomposer.o(recomposer)
                    recomposer.g.isEmpty() && !recomposer.a.d()
                } else {
                    false
                }
            }
            if (keepWaiting) continue
            // ClearWorkLambda gets the five collections and mode 2 and runs as the callback of the
            // clock's next frame.
            frameClock.withFrameNanos(ClearWorkLambda(recomposer, pending, inserts, tracked, changes, finished, 2))
            // Flattens every list in recomposer.j into one pair per entry, each with a null first
            // and the recomposer.k value for the null key, then clears both maps so the next pass
            // starts empty.
            val pairs: List<Pair<Any?, Any?>> = synchronized(recomposer.b) {
                if (recomposer.j.isNotEmpty()) {
                    val flattened = recomposer.j.values.flatten()
                    recomposer.j.clear()
                    val result = ArrayList<Pair<Any?, Any?>>(flattened.size)
                    for (index in flattened.indices) {
                        android.support.v4.media.c_2.w(flattened[index])
                        val state = recomposer.k.get(null)
                        result.add(Pair(null, state))
                    }
                    recomposer.k.clear()
                    result
                } else {
                    emptyList()
                }
            }
            // The pairs are walked after the lock is released.
            for (index in pairs.indices) {
                val pair = pairs[index]
                android.support.v4.media.c_2.w(pair.first)
                // a stored state cannot be handed on here
                if (pair.second != null) throw NullPointerException()
            }
        }
    }

    companion object {
        @JvmStatic
        fun clearAll(
            pending: MutableList<Any?>,
            inserts: MutableList<Any?>,
            changes: MutableList<Any?>,
            tracked: MutableSet<Any?>,
            finished: MutableSet<Any?>
        ) {
            // Empties all five collections in place, so the caller keeps the same instances for
            // the next frame.
            pending.clear()
            inserts.clear()
            changes.clear()
            tracked.clear()
            finished.clear()
        }

        @JvmStatic
        fun fillFromQueue(target: MutableList<Any?>, recomposer: Recomposer) {
            // Clears target first, then appends one null per entry of recomposer.i and empties
            // recomposer.i under the lock, so reading and clearing happen as one step; three
            // queued entries leave target holding three nulls.
            target.clear()
            synchronized(recomposer.b) {
                for (kotlinObject in recomposer.i) {
                    android.support.v4.media.c_2.w(kotlinObject)
                    target.add(null)
                }
                recomposer.i.clear()
            }
        }
    }
}
