// Stand-in: the Salesforce Mobile SDK's sign-on between an identity-provider app and a service-provider app (its
// IDP/SP flow), as far as LambdaDispatcher's last kind reads it. Sign-in is not rebuilt: a request is only logged.
package auth

import android.content.Context
import android.os.Bundle
import authstatus.AuthStatus

/** A step of the flow; the last one of the flow's steps tells where it stands. */
open class AuthStep

/** The flow's final step: the service provider has its answer. */
class FinalStep : AuthStep()

/** The request sent to the service provider: from the identity provider [idpId], with a code and verifier or error [params]. */
class AuthRequest(
    @JvmField val idpId: String?,
    @JvmField val code: String? = null,
    @JvmField val verifier: String? = null,
    @JvmField val params: Bundle? = null,
)

/** The identity provider's side of the flow. */
class IdpState(@JvmField val idpId: String?)

/** The result of the authorisation step: a code and verifier, or the server's error [params]. */
class SyncResult(@JvmField val code: String?, @JvmField val verifier: String?, @JvmField val params: Bundle?)

/** The flow's state while it runs: its steps and the listener of its status. */
class FlowState(@JvmField val steps: List<AuthStep>, private val listener: (AuthStatus) -> Unit) {
    fun onAuthStateChanged(status: AuthStatus) = listener(status)
}

/** The service providers that this app signs in to, and the flow under way ([initData]). */
class SpConfigList(@JvmField var initData: FlowState? = null) {
    fun sendRequest(context: Context, request: AuthRequest, spId: String) {
        android.util.Log.i("SpSignOn", "sign-on request to $spId from ${request.idpId} (not rebuilt)")
    }
}

/** The step that exchanges the authorisation code for tokens. */
class ExchangeStep : AuthStep()

/** The exchange's answer: the session on success, else the server's message. */
class ExchangeResult(@JvmField val success: Boolean, @JvmField val session: Any?, @JvmField val message: String?)

/** A failed exchange, as recorded. */
class ExchangeFailure(@JvmField val code: String?, @JvmField val message: String?)

/** A sign-on under way: its context, steps and the listener of its events. */
class LoginFlow(@JvmField val context: Context, @JvmField val steps: List<AuthStep>, @JvmField val onStatus: (status.LoginEvent) -> Any?)

/** Keeps the signed-in session; a failure is only logged (sign-in is not rebuilt). */
class AuthManager {
    @JvmField val errorHandler: (Throwable) -> Unit = { android.util.Log.w("SpSignOn", it) }

    fun storeSession(context: Context, request: AuthRequest, session: Any) {
        android.util.Log.i("SpSignOn", "session for ${request.idpId} (not rebuilt)")
    }

    fun recordFailure(context: Context, failure: ExchangeFailure, onError: (Throwable) -> Unit) {
        android.util.Log.w("SpSignOn", "code exchange failed: ${failure.message}")
    }
}
