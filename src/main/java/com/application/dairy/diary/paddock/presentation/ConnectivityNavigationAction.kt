/*
 * Turns an integer action code, fixed at construction, into a no-argument callback that drives
 * navigation and a shared boolean MutableState. Most codes set the flag false and pop one
 * back-stack entry; code 0 sets it false and goes to the FinishActivity route instead. Codes 7 and
 * 8 first check the device's active network. Offline, they set the flag true and stay put; online,
 * they navigate to the farm selection route with a word filled into its template. The two
 * constructors store the same three fields and differ only in argument order.
 */
package com.application.dairy.diary.paddock.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.application.dairy.diary.MainApplication

class ConnectivityNavigationAction : () -> Unit {
    private val navigator: NavHostController
    private val state: MutableState<Boolean>
    /**
     * Read on every invoke. Codes 0 to 8 have their own branches, and any other value takes the
     * pop-and-clear fallback.
     */
    private val action: Int
    constructor(
        navigator: NavHostController,
        state: MutableState<Boolean>,
        action: Int
    ) {
        this.navigator = navigator
        this.state = state
        this.action = action
    }

    /**
     * Gives the same result as the first constructor with state and navigator swapped, so either
     * call shape builds an identical action.
     */
    constructor(
        state: MutableState<Boolean>,
        navigator: NavHostController,
        action: Int
    ) {
        this.navigator = navigator
        this.state = state
        this.action = action

    }

    
    override fun invoke() {
        when (action) {
            // Clears the flag before navigating. The route must match a destination registered on
            // the nav graph, or navigate throws.
            0 -> {
                state.value = false
                navigator.navigate("FinishActivity")
            }

            // Codes 1 to 6 and the fallback all pop one entry and clear the flag. They differ only
            // in which of the two steps comes first.
            1 -> {
                navigator.popBackStack()
                state.value = false
            }

            2 -> {
                state.value = false
                navigator.popBackStack()
            }

            3,4,5,6-> {
                navigator.popBackStack()
                state.value = false
            }

            7 -> {
                // The network is read fresh on each invoke, so a change in connection between taps
                // is picked up.
                val connectivityManager =
                    MainApplication.helper.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities =
                    if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                // Counts as connected only when there is an active network and its capabilities
                // report Wi-Fi, cellular, Ethernet or Bluetooth transport. No active network, or
                // null capabilities, counts as offline.
                val isConnected = network != null && capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))

                // Offline sets the flag true and skips navigation. Online navigates and leaves the
                // flag as it was.
                if (!isConnected) {
                    state.value = true
                } else {
                    // The case-sensitive replace swaps only the inner word, so the braces stay and
                    // the route becomes "dairy_farm_selection/{LIC}/".
                    navigator.navigate(
                        "dairy_farm_selection/{LICORNOTIFICATION}/".replace(
                            "LICORNOTIFICATION",
                            "LIC",
                            false
                        )
                    )
                }
            }

            8 -> {
                // Runs the same connectivity test as code 7. Only the filled-in word differs,
                // giving "dairy_farm_selection/{NOTIFICATION}/".
                val connectivityManager =
                    MainApplication.helper.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities =
                    if (network != null) connectivityManager.getNetworkCapabilities(network) else null
                val isConnected = network != null && capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))

                if (!isConnected) {
                    state.value = true
                } else {
                    navigator.navigate(
                        "dairy_farm_selection/{LICORNOTIFICATION}/".replace(
                            "LICORNOTIFICATION",
                            "NOTIFICATION",
                            false
                        )
                    )
                }
            }

            else -> {
                // Reached for any code outside 0 to 8, negatives included.
                state.value = false
                navigator.popBackStack()
            }
        }
    }
}
