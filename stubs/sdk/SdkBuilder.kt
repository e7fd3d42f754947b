// Bridge: sdk.SdkBuilder is Instabug's Builder as MainApplication inlines it: the app, the token, the
// invocation events and the once-per-process flag; building hands on to Instabug.Builder.
package sdk

import android.app.Application
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent

class SdkBuilder(private val application: Application, @JvmField val token: String) {
    @JvmField var invocationEvents: Array<InstabugInvocationEvent> = arrayOf(InstabugInvocationEvent.SHAKE)

    fun build(state: SdkState) {
        Instabug.Builder(application, token).setInvocationEvents(*invocationEvents).build(state)
    }

    companion object {
        @JvmField var buildCalled: Boolean = false
    }
}
