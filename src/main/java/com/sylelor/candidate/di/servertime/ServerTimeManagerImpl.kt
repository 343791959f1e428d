/*
 * Keeps an estimate of server time by storing the server time from the last successful response
 * together with the device clock reading at that moment, then adding the device time elapsed since
 * then whenever it is asked. The constructor registers this object with the interceptor, so
 * updates flow from intercepted responses into onServerTimeIntercepted and on to change listeners.
 * Until a usable response arrives, the estimate starts from device time.
 */
package com.sylelor.candidate.di.servertime

import com.sylelor.candidate.utils.toLocalDateTime
import java.util.Date
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.LocalDateTime

@Singleton
class ServerTimeManagerImpl @Inject constructor(serverTimeInterceptor: ServerTimeInterceptor) : ServerTimeManager,
    ServerTimeInterceptor.ServerTimeInterceptionListener {
    private val listeners: MutableSet<ServerTimeManager.ServerTimeChangedListener> = HashSet()
    private var _serverTime: LocalDateTime = LocalDateTime.now()
    private var lastRefreshTimeMillis = System.currentTimeMillis()

    init {
        serverTimeInterceptor.registerForServerTimeInterception(this)
    }

    override fun getServerTime(): LocalDateTime {
        // For example, a stored time of 10:00:00 refreshed at device millis 1,000,000 and read at
        // 1,005,000 gives 10:00:05.
        return Date(_serverTime.toDate().time + System.currentTimeMillis() - lastRefreshTimeMillis).toLocalDateTime()
    }

    override fun onServerTimeIntercepted(serverTime: LocalDateTime?, isSuccessfulRequest: Boolean) {
        // Failed responses, or a missing or unparseable date header, leave the estimate untouched
        // and notify no listener.
        if (isSuccessfulRequest && serverTime != null) {
            _serverTime = serverTime
            lastRefreshTimeMillis = System.currentTimeMillis()
            notifyServerTimeListeners(serverTime)
        }
    }

    override fun registerForServerTimeChanges(serverTimeChangedListener: ServerTimeManager.ServerTimeChangedListener) {
        listeners.add(serverTimeChangedListener)
    }

    override fun unRegisterForServerTimeChanges(serverTimeChangedListener: ServerTimeManager.ServerTimeChangedListener) {
        listeners.remove(serverTimeChangedListener)
    }

    private fun notifyServerTimeListeners(serverDate: LocalDateTime) {
        listeners.forEach { it.onServerTimeChanged(serverDate) }
    }
}
