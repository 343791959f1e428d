/*
 * Hosts the widget page in a FrameLayout that stacks a WebView under a small centered progress
 * bar. setUp must run first: it stores the listener, registers the JavaScript bridge, installs
 * SolveWebClient and, when a connection is available, loads the URL with identifying headers. The
 * children are added only on attach and removed on detach, and the WebView is paused at that
 * point. Scripts are sent into the page through injectJs, and messages from the page arrive
 * through WebAppInterface.
 */
package ai.ixreno.view.webview

import ai.ixreno.core.IxrenoListener
import ai.ixreno.core.NetworkStateProvider
import ai.ixreno.core.di.CustomKoinComponent
import ai.ixreno.extensions.toastConnectionProblem
import ai.ixreno.extensions.visibleOrInvisible
import ai.ixreno.solve.R

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import org.koin.core.component.inject

import timber.log.Timber

class SolveWebView : FrameLayout, CustomKoinComponent {
    /**
     * Assigned only by setUp, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listener: IxrenoListener
    /**
     * Property initializers run before the constructor body, so both children exist once the view
     * is constructed, even though they are attached later.
     */
    private val progressBar = createProgressBar()
    private val webView = createWebView()

    // Resolved lazily through Koin on first use
    private val networkStateProvider: NetworkStateProvider by inject()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        Timber.d("Initializing SolveWebView")
        // Hidden until setUp shows it again.
        visibleOrInvisible(false)
        elevation = 10f
    }

    override fun onAttachedToWindow() {
        Timber.d("SolveWebView attachedToWindow")
        super.onAttachedToWindow()
        // The WebView is added before the progress bar, so the bar is drawn on top of it.
        addView(webView)
        webView.onResume()
        addView(progressBar)
    }

    override fun onDetachedFromWindow() {
        Timber.d("SolveWebView detachedFromWindow")
        super.onDetachedFromWindow()
        removeView(webView)
        // Paused rather than destroyed, so the view can be attached again.
        webView.onPause()
        removeView(progressBar)
    }

    /**
     * Injects JavaScript into the WebView.
     */
    internal fun injectJs(script: String) {
        // Posting queues the evaluation on the UI thread, where evaluateJavascript has to run, so
        // injectJs can be called from any thread.
        webView.post { evaluateInWebView(this, script) }
    }

    /**
     * Sets and preconfigures [SolveWebView] to load [url]
     */
    fun setUp(
        ixrenoListener: IxrenoListener,
        url: String,
        wcClient: WebChromeClient,
        onExternalUrl: (url: String) -> Unit
    ) {
        Timber.d("Setting SolveWebView")
        this.listener = ixrenoListener
        // For communication FROM JS TO android
        webView.addJavascriptInterface(WebAppInterface(this.listener), "JSBridge")
        visibleOrInvisible(true)
        val webViewContext = webView.context
        webView.webViewClient = SolveWebClient(
            progressBar,
            onExternalUrl,
            webViewContext,
            networkStateProvider
        )
        // When offline, nothing is loaded and only a toast appears, although both clients are
        // still installed.
        if (networkStateProvider.isConnectionOn()) {
            // Extra headers identifying the app and SDK
            val extraHeaders = hashMapOf(
                "solve-origin" to webView.context.packageName,
                "solve-os-version" to Build.VERSION.RELEASE,
                "solve-sdk-version" to "1.3.0",
                "solve-app-version" to try {
                    // On API 28 or later, longVersionCode is used; below that, the int versionCode
                    // is widened to Long. Either way it is sent as decimal text, and any failure
                    // in the package lookup sends "0" instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        webViewContext.packageManager.getPackageInfo(webViewContext.packageName, 0).longVersionCode
                    } else {
                        @Suppress("DEPRECATION")
                        webViewContext.packageManager.getPackageInfo(webViewContext.packageName, 0).versionCode.toLong()
                    }.toString()
                } catch (throwable: Throwable) {
                    "0"
                })

            webView.loadUrl(url, extraHeaders)
        } else {
            webViewContext.toastConnectionProblem()
        }
        // This is assigned after loadUrl, so browser-level callbacks go to the caller's wcClient.
        webView.webChromeClient = wcClient
    }

    /**
     * JavaScript and DOM storage are enabled for the widget, and the wide viewport with overview
     * mode scales the page to fit the view's width.
     */
    private fun createWebView() = WebView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
    }

    /**
     * A square whose side comes from R.dimen.progressBarSize, truncated to whole pixels and
     * centered by the FrameLayout gravity.
     */
    private fun createProgressBar() = ProgressBar(
        context,
        null,
        android.R.attr.progressBarStyleSmall
    ).apply {
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimension(R.dimen.progressBarSize).toInt(),
            resources.getDimension(R.dimen.progressBarSize).toInt()
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    companion object {

        /**
         * Evaluates [javascript] string in [SolveWebView]
         */
        private fun evaluateInWebView(webView: SolveWebView, javascript: String) {
            // The callback only logs the result, which the WebView delivers as JSON-encoded text.
            webView.webView.evaluateJavascript(javascript) { logJsResult(it) }
        }

        private fun logJsResult(res: String) {
            Timber.d("Injected JS, res is $res")
        }
    }
}
