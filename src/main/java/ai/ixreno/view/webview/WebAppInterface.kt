/*
 * Receives the JSON messages the page posts through JSBridge and routes them to the listener by
 * their event field. Each message is parsed once to read the event, then parsed again as the
 * matching typed payload for handoff and error events.
 */
package ai.ixreno.view.webview

import ai.ixreno.core.IxrenoErrorData
import ai.ixreno.core.IxrenoEventMessageData
import ai.ixreno.core.IxrenoHandoffData
import ai.ixreno.core.IxrenoListener

import android.webkit.JavascriptInterface

import com.squareup.moshi.Moshi

import java.io.IOException

import timber.log.Timber

internal class WebAppInterface(private val listener: IxrenoListener) {

    /**
     * listen for the eventname messages from js
     */
    @JavascriptInterface
    @Throws(IOException::class)
    fun postMessage(message: String) {
        // A new Moshi instance is built for each parse. The WebView calls this method on its
        // JavaScript thread rather than the main thread, so listener callbacks run there too. An
        // unknown event or a null parse result does nothing, while malformed JSON makes fromJson
        // throw.
        when (Moshi.Builder().build().adapter(IxrenoEventMessageData::class.java)
            .fromJson(message)
            ?.event) {
            "ixrenoWidgetClosed" -> {
                listener.onWidgetClosed()
                Timber.d("Helpdesk - received widget close request")
            }
            "ixrenoWidgetIntegrationHandoff" -> {
                Moshi.Builder().build().adapter(IxrenoHandoffData::class.java).fromJson(message)
                    ?.let {
                        listener.ixrenoHandoffRequested(it)
                        Timber.d("Helpdesk - received HandOff Request: $it")
                    }
            }
            "ixrenoWidgetError" -> {
                Moshi.Builder().build().adapter(IxrenoErrorData::class.java).fromJson(message)
                    ?.let {
                        listener.onWidgetError(it)
                        Timber.d("Helpdesk - received error message: $it")
                    }
            }
        }
    }
}
