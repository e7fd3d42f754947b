// Stand-in for a coroutine dispatcher that runs on an Android Handler (kotlinx.coroutines' Handler dispatcher;
// CompositeLambda kind 28 removes a pending runnable from it when the waiting coroutine is cancelled).
package dispatch

import android.os.Handler

class HandlerDispatcher(@JvmField val handler: Handler)
