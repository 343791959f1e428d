/*
 * Reports whether the active network uses Wi-Fi or cellular transport, asking ConnectivityManager
 * again on each call.
 */
package ai.ixreno.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI

internal interface NetworkStateProvider {
    fun isConnectionOn(): Boolean

    class NetworkStateProviderImpl(
        private val connectivityManager: ConnectivityManager,
    ) : NetworkStateProvider {
        override fun isConnectionOn(): Boolean {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            // With no active network, this lookup yields null capabilities, so the result is
            // false.
            val caps = connectivityManager.getNetworkCapabilities(activeNetwork)

            return caps?.run {
                // A network that uses only some other transport, such as Ethernet, counts as off.
                hasTransport(TRANSPORT_WIFI) || hasTransport(TRANSPORT_CELLULAR)
            } ?: false
        }
    }
}
