// Bridge: kotlinx.coroutines.a1_2 is the minified name of kotlinx.coroutines.Job; c() is isActive
// (callers import kotlinx.coroutines.c).
package kotlinx.coroutines

typealias a1_2 = Job

/** Job.isActive */
fun Job.c(): Boolean = isActive
