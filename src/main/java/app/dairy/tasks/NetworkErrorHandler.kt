/*
 * Handles uncaught coroutine failures for the treatment view model. It logs the exception, checks
 * whether the active network offers a Wi-Fi, cellular, Ethernet or Bluetooth transport, and
 * updates the view-model flags. As a context element keyed by CoroutineExceptionHandler, it acts
 * only where it is added to a coroutine context.
 */
package app.dairy.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import app.compose.support.ComposeUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class NetworkErrorHandler(
    private val viewModel: TreatmentViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("NetworkErrorHandler", "Uncaught coroutine failure", exception)
        System.out.javaClass
        val context: Context = ComposeUtils.getAppContext()
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        // With no active network, capabilities stays null and isConnected falls back to false.
        val capabilities: NetworkCapabilities? = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

        val isConnected = capabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } ?: false
        // Only a lost connection is written here; when connected, isOnline is left as it was
        // rather than set to true.
        if(!isConnected) viewModel.isOnline.value = false

        // Refreshing is cleared whether or not a network is available.
        viewModel.isRefreshing.value = false
    }
}
