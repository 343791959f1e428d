package com.sylelor.candidate.di.servertime

import org.joda.time.LocalDateTime

/**
 * Used across the app to get the current server time , and register to server time changes, so we can get the latest server time whenever there is a network
 * call.
 */
interface ServerTimeManager {
    /**
     * To get the current server time
     */
    fun getServerTime(): LocalDateTime

    /**
     * @param serverTimeChangedListener that should be registered to get registered to receive updates when the server time changes
     */
    fun registerForServerTimeChanges(serverTimeChangedListener: ServerTimeChangedListener)

    /**
     * @param serverTimeChangedListener that should unregister from service time changes
     */
    fun unRegisterForServerTimeChanges(serverTimeChangedListener: ServerTimeChangedListener)

    /**
     * Any listener who wishes to get notified whenever the server time changes should implement that
     */
    interface ServerTimeChangedListener {
        /**
         * @param serverDate is the new [LocalDateTime] parsed from the server time
         */
        fun onServerTimeChanged(serverDate: LocalDateTime)
    }
}
