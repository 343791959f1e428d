/*
 * Tracks page loading for a WebView and decides which link navigations stay inside it. The
 * progress bar is shown when the client is built and hidden once a page finishes, while links
 * outside the widget's HTTPS host go to the onExternalUrl callback instead.
 */
package ai.ixreno.view.webview

import ai.ixreno.core.NetworkStateProvider
import ai.ixreno.extensions.toastConnectionProblem
import ai.ixreno.extensions.visibleOrGone

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

internal class SolveWebClient(
    private val progressBar: ProgressBar,
    val onExternalUrl: (url: String) -> Unit,
    private val context: Context,
    val networkStateProvider: NetworkStateProvider
) : WebViewClient() {

    init {
        progressBar.visibleOrGone(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibleOrGone(false)
    }

    /**
     * Returning true cancels the WebView's own navigation, so only non-widget links are handed
     * off. When offline, a toast is shown and returning false lets the WebView continue loading by
     * itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        if (networkStateProvider.isConnectionOn()) {
            if (!isWidgetUrl(url)) {
                onExternalUrl(url)
                true
            } else {
                false
            }
        } else {
            context.toastConnectionProblem()
            false
        }

    /**
     * Scheme and host must both match, ignoring case, so an http link to the same host counts as
     * external.
     */
    private fun isWidgetUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme.equals("https", ignoreCase = true) &&
            uri.host.equals("solve-widget.ixreno.ai", ignoreCase = true)
    }
}
