// Bridge: kotlinx.coroutines.sync.i_2 is the minified name of kotlinx.coroutines.sync.Mutex (MutexImpl),
// kept in fields of Java continuations; an interface extending the real Mutex.
package kotlinx.coroutines.sync;

public interface i_2 extends Mutex {
  /** Unlocks the mutex held by [owner]. */
  default void c(Object owner) {
    unlock(owner);
  }
}
