/*
 * Drives the widget SDK under Robolectric from setup to close. After a key and three kinds of
 * parameters are set, showing the widget starts its activity, and the test checks the page URL,
 * the handoff status script run in the web view, and the listener calls caused by page messages. A
 * second widget is then closed from code with hide. Each check runs in order on the shared SDK
 * state, so the steps cannot be reordered freely.
 */
package ai.ixreno

import ai.ixreno.core.IxrenoErrorData
import ai.ixreno.core.IxrenoHandoffData
import ai.ixreno.core.IxrenoListener
import ai.ixreno.view.webview.WebAppInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class IxrenoTest {

    /**
     * Listener calls recorded as strings in arrival order, so the final assertion also checks
     * their order.
     */
    private val events = mutableListOf<String>()
    private val listener = object : IxrenoListener {
        override fun onWidgetClosed() { events += "closed" }
        override fun onWidgetError(errorData: IxrenoErrorData) { events += "error:${errorData.error}" }
        override fun ixrenoHandoffRequested(handoffData: IxrenoHandoffData) { events += "handoff:${handoffData.email}" }
    }

    private fun open(): Pair<IxrenoActivity, WebView> {
        Ixreno.show()
        // show only starts an activity through the application, so the test takes that intent and
        // builds the activity itself.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(IxrenoActivity::class.java, intent).setup().get()
        // The web view is expected as the first child of the binding's container view.
        return activity to activity.binding.ixrenoSolveWebView.getChildAt(0) as WebView
    }

    @Test
    fun widgetOpensWithParametersRelaysPageEventsAndCloses() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // Runs the androidx.startup initializers as the app's start would, before the SDK is used.
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        Ixreno.setup("")
        assertThrows(AssertionError::class.java) { Ixreno.show() }

        Ixreno.setup("key-1")
        Ixreno.configParameters = mapOf("color" to "dark blue")
        Ixreno.dataParameters = mapOf("name" to "Ann")
        Ixreno.additionalParameters = mapOf("lang" to "en")
        Ixreno.addListener(listener)
        val (activity, webView) = open()
        val url = shadowOf(webView).lastLoadedUrl
        // Spaces are sent as %20, config and data keys get their prefixes, and additional
        // parameters are passed with their keys unchanged.
        assertTrue(url, url.startsWith("https://solve-widget.ixreno.ai?data-api-key=key-1&"))
        assertTrue(url, url.contains("&config-ft-color=dark%20blue") && url.contains("&data-ft-name=Ann") && url.contains("&lang=en"))

        Ixreno.sendHandoffResponse(true)
        // The script is posted to the main looper, so it appears only after the looper is run.
        ShadowLooper.idleMainLooper()
        assertEquals("window.postMessage({event: 'handoffStatus', hideWidget: false, success: true})",
            shadowOf(webView).lastEvaluatedJavascript)

        // The test calls the bridge the page scripts use directly, as the page would.
        val page = shadowOf(webView).getJavascriptInterface("JSBridge") as WebAppInterface
        page.postMessage("""{"event":"ixrenoWidgetIntegrationHandoff","name":"Ann","email":"ann@example.com"}""")
        page.postMessage("""{"event":"ixrenoWidgetError","error":"boom"}""")
        page.postMessage("""{"event":"ixrenoWidgetClosed"}""")
        assertEquals(listOf("handoff:ann@example.com", "error:boom", "closed"), events)
        // The closed message also finishes the widget's activity.
        assertTrue(activity.isFinishing)

        val (second, _) = open()
        Ixreno.hide()
        // hide also acts through the main looper, which must run before the second activity shows
        // as finishing.
        ShadowLooper.idleMainLooper()
        assertTrue(second.isFinishing)
    }
}
