package com.sylelor.candidate.di.net.connectivity

interface ConnectivityListener {
    interface ConnectivityChangeListener{
        fun onConnectivityChanged(isConnected: Boolean)
    }
    /**
     * Will inform if there is an active Internet connection.
     * */
    fun isConnected(): Boolean

    /**
     * Register for network connectivity change
     * @return true if successfully subscribed
     */
    fun registerForConnectivityChange(listener: ConnectivityChangeListener): Boolean

    /**
     * @return true if successfully un-subscribed.
     */
    fun unRegisterForConnectivityChange(listener: ConnectivityChangeListener): Boolean
}
