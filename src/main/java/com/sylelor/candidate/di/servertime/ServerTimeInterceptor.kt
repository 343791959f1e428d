package com.sylelor.candidate.di.servertime

import com.sylelor.candidate.utils.DatesUtil
import com.sylelor.candidate.utils.extensions.runOnMain
import com.sylelor.candidate.utils.toLocalDateTime
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.LocalDateTime

/**
 * Used to intercept the server time through network calls, assuming the server time will be sent with each and every network call through the `date` header
 */
@Singleton
class ServerTimeInterceptor @Inject constructor() : Interceptor {
    private val listenersSet: MutableSet<ServerTimeInterceptionListener> = HashSet()
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        runOnMain {
            notifySubscribers(localDateTime(response), response.isSuccessful)
        }
        return response
    }

    private fun localDateTime(response: Response) =
        DatesUtil.toDate(response.header(SERVER_DATE_HEADER_KEY), "EEE, dd MMM yyyy HH:mm:ss")?.toLocalDateTime()


    private fun notifySubscribers(serverTimeHeader: LocalDateTime?, isSuccessfulRequest: Boolean) {
        listenersSet.forEach {
            it.onServerTimeIntercepted(serverTimeHeader, isSuccessfulRequest)
        }
    }

    fun registerForServerTimeInterception(serverTimeInterceptionListener: ServerTimeInterceptionListener) {
        listenersSet.add(serverTimeInterceptionListener)
    }

    interface ServerTimeInterceptionListener {
        /**
         * Called after every intercepted response, this is basically the interception event
         * @param serverTime parsed from the `date` header, null when the header is missing or can't be parsed
         * @param isSuccessfulRequest true if the call was successful, the server time will be valid only when a call is successful
         */
        fun onServerTimeIntercepted(serverTime: LocalDateTime?, isSuccessfulRequest: Boolean)
    }

    companion object {
        private const val SERVER_DATE_HEADER_KEY = "date"
    }
}
