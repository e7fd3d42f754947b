// Stand-in for the app-upgrade SDK's service locator, which MainActivity's inlined version check uses
// (see README, stubs): the HTTP client, made once when first needed.
package core

import upgrade.RetrofitHolder

class ServiceLocator(private val kind: Int) {
    @JvmField
    val lazyRetrofit: cq.d_2<RetrofitHolder> = object : cq.d_2<RetrofitHolder> {
        private val holder = lazy { RetrofitHolder() }
        override val value: RetrofitHolder get() = holder.value
        override fun isInitialized(): Boolean = holder.isInitialized()
    }
}
