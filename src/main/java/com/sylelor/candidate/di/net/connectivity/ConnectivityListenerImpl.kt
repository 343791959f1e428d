/*
 * Keeps lastConnected as the last reported state and sends only changes. The network callback and
 * the foreground event both feed onConnectivityChanged, which compares and updates under a lock
 * and then posts the new value to every listener on the main thread. No report goes out until the
 * state differs from the one read at construction.
 */
package com.sylelor.candidate.di.net.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener.LifeCycleStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

/**
 * Follows the default network and tells the listeners on the main thread when the connection is
 * gained or lost, and when the app comes back to the foreground with another state than it left.
 */
class ConnectivityListenerImpl @Inject constructor(
    context: Context,
    applicationLifeCycleListener: ApplicationLifeCycleListener
) : ConnectivityListener {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = CopyOnWriteArraySet<ConnectivityListener.ConnectivityChangeListener>()
    @Volatile
    private var lastConnected = isConnected()

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onConnectivityChanged(true)

            // A lost network may not be the only one, so the state is read again instead of
            // assuming false.
            override fun onLost(network: Network) = onConnectivityChanged(isConnected())
        })
        applicationLifeCycleListener.registerForLifeCycleChange { status ->
            if (status == LifeCycleStatus.IN_FOREGROUND) {
                onConnectivityChanged(isConnected())
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    override fun registerForConnectivityChange(listener: ConnectivityListener.ConnectivityChangeListener): Boolean =
        listeners.add(listener)

    override fun unRegisterForConnectivityChange(listener: ConnectivityListener.ConnectivityChangeListener): Boolean =
        listeners.remove(listener)

    @Synchronized
    private fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected == lastConnected) return
        lastConnected = isConnected
        AndroidSchedulers.mainThread().scheduleDirect {
            // The value captured at the change is sent, even if the state moves again before the
            // main thread runs this.
            listeners.forEach { it.onConnectivityChanged(isConnected) }
        }
    }
}
