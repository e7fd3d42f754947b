// Bridge: kotlinx.coroutines.sync.d_2 stands for the Mutex's waiting continuation with its lock owner (g), which is
// private to kotlinx.coroutines; CompositeLambda's else kind unlocks the mutex for that owner when it is cancelled.
package kotlinx.coroutines.sync

class d_2(@JvmField val g: Any?)
