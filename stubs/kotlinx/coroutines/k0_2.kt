// Bridge: kotlinx.coroutines.k0_2 is the minified name of kotlinx.coroutines.Dispatchers:
// a = Default, b = IO (typed as the IO dispatcher's own name, scheduling.c_2).
package kotlinx.coroutines

object k0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val b: kotlinx.coroutines.scheduling.c_2 = kotlinx.coroutines.scheduling.c_2.INSTANCE
}
