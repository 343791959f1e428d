/*
 * Shows the widget page in a web view and relays its events to the host app's listeners. onCreate
 * reads the key and parameter maps from the launch intent and turns them into query parameters of
 * the page address. It then sets up the web view and registers a local broadcast receiver, which
 * the companion functions target so the singleton can close this activity or run script in the
 * page. Widget callbacks arrive through the listener methods and are forwarded to every registered
 * listener. File inputs in the page are served by a system chooser through an activity result
 * launcher.
 */
package ai.ixreno

import ai.ixreno.core.IxrenoErrorData
import ai.ixreno.core.IxrenoHandoffData
import ai.ixreno.core.IxrenoListener
import ai.ixreno.core.base.BaseActivity
import ai.ixreno.extensions.toMap
import ai.ixreno.solve.databinding.ActivityIxrenoBinding
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber

internal class IxrenoActivity : BaseActivity<ActivityIxrenoBinding>(ActivityIxrenoBinding::inflate), IxrenoListener {

    companion object {
        private const val API_KEY = "ai.ixreno.API_KEY"
        private const val CONFIG_PARAMETERS = "ai.ixreno.CONFIG_PARAMETERS"
        private const val DATA_PARAMETERS = "ai.ixreno.DATA_PARAMETERS"
        private const val ADDITIONAL_PARAMETERS = "ai.ixreno.ADDITIONAL_PARAMETERS"
        private const val EXTRA_VALUE_JS = "EXTRA_VALUE_JS"
        private const val VALUE_FINISH = "VALUE_FINISH"

        internal fun finish(context: Context) {
            // Both helpers share one action, and the receiver tells them apart by which extra key
            // is present, so VALUE_FINISH serves as both key and value.
            val intent = Intent("SDK_TO_IXRENO_ACTIVITY")
            intent.putExtra(VALUE_FINISH, VALUE_FINISH)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        internal fun injectJS(context: Context, script: String) {
            val intent = Intent("SDK_TO_IXRENO_ACTIVITY")
            intent.putExtra(EXTRA_VALUE_JS, script)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    private var apiKey: String? = null
    private var configParameters: HashMap<String, String>? = null
    private var dataParameters: HashMap<String, String>? = null
    private var additionalParameters: HashMap<String, String>? = null

    /**
     * Set while a page file chooser is open and cleared once its result is delivered; the web view
     * expects exactly one onReceiveValue per request.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // Hands the picked files (or null when cancelled) to the pending file chooser callback.
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val results = if (data != null) {
                // parseResult turns the returned intent into the Uri array handed to the page.
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, data)
            } else null
            filePathCallback?.onReceiveValue(results)
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        // Cleared so a later result cannot reach a request that was already answered.
        filePathCallback = null
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning false tells the web view that no callback will follow for this request.
            if (filePathCallback == null) return false
            this@IxrenoActivity.filePathCallback = filePathCallback

            val intent = fileChooserParams?.createIntent()
            fileChooserLauncher.launch(intent!!)
            return true
        }
    }

   private var broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Every extra key is checked: a finish key closes the activity and a script key runs
            // its value in the web view.
            intent?.extras?.toMap()?.keys?.forEach {  k ->
                if (k == VALUE_FINISH) {
                    finish()
                } else if (k == EXTRA_VALUE_JS) {
                    intent.extras?.toMap()?.let {
                        it[k]?.let {
                             binding.ixrenoSolveWebView.injectJs(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The handoff is forwarded to every registered listener while the activity stays open; the
     * host answers through sendHandoffResponse.
     */
    override fun ixrenoHandoffRequested(handoffData: IxrenoHandoffData) {
        Ixreno.listeners.get().forEach {
            it.ixrenoHandoffRequested(handoffData)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super closes the activity first, then listeners are told the widget was closed.
        Ixreno.listeners.get().forEach {
            it.onWidgetClosed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.apiKey = intent.extras?.getString(API_KEY)
        // Unchecked casts; the singleton always stores these extras as HashMap<String, String> or
        // null.
        this.configParameters =  intent.extras?.getSerializable(CONFIG_PARAMETERS) as HashMap<String, String>?
        this.dataParameters = intent.extras?.getSerializable(DATA_PARAMETERS) as HashMap<String, String>?
        this.additionalParameters = intent.extras?.getSerializable(ADDITIONAL_PARAMETERS) as HashMap<String, String>?

        val solveWebView = binding.ixrenoSolveWebView

        var url = "https://solve-widget.ixreno.ai?data-api-key=$apiKey&full-screen=true&config-ft-mobile-sdk=true"

        // Config entries get a config-ft- prefix and data entries a data-ft- prefix, while
        // additional entries keep their raw key. Only values are encoded, so "color" to "dark
        // blue" in configParameters appends &config-ft-color=dark%20blue.
        configParameters?.let {
            for (i in it) {
                url += "&config-ft-${i.key}=${Uri.encode(i.value)}"
            }
        }

        dataParameters?.let {
            for (i in it) {
                url += "&data-ft-${i.key}=${Uri.encode(i.value)}"
            }
        }

        additionalParameters?.let {
            for (i in it) {
                url += "&${i.key}=${Uri.encode(i.value)}"
            }
        }

        Timber.d("Parsed Solve URL: $url")

        // Links the page asks to open externally go to another app through an ACTION_VIEW intent.
        solveWebView.setUp(
            this,
            url,
            webChromeClient,
            onExternalUrl = { url ->
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(browserIntent)
            }
        )

        // Registered after setUp, so broadcast scripts reach a prepared web view; it is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            IntentFilter("SDK_TO_IXRENO_ACTIVITY")
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            broadcastReceiver
        )
    }

    override fun onWidgetClosed() {
        // Listeners are notified before the activity finishes itself.
        Ixreno.listeners.get().forEach {
            it.onWidgetClosed()
        }
        finish()
    }

    override fun onWidgetError(errorData: IxrenoErrorData) {
        // Errors are only forwarded; the activity is not closed.
        Ixreno.listeners.get().forEach {
            it.onWidgetError(errorData)
        }
    }
}
