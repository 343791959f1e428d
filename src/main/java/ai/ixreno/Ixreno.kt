/*
 * Holds the SDK's process-wide state and is the entry point host code uses to open, close and
 * message the full-screen widget activity. init must run before hide, show or sendHandoffResponse,
 * since all three use the stored context, and setup must supply a key before show. The key and
 * parameter maps travel in the launch intent. hide and sendHandoffResponse reach an open activity
 * only through local broadcasts, so they have no effect when none is open.
 */
package ai.ixreno

import ai.ixreno.core.IxrenoListener
import ai.ixreno.extensions.WeakCollection
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.HashMap
import timber.log.Timber

object Ixreno {

    /**
     * Set once by init; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context
    internal val listeners = WeakCollection<IxrenoListener>()

    var additionalParameters: Map<String, String>? = null
    private var apiKey: String = ""
    var configParameters: Map<String, String>? = null
    var dataParameters: Map<String, String>? = null

    fun addListener(listener: IxrenoListener) {
        Timber.d("Added Listener")
        listeners.put(listener)
    }

    fun hide() {
        IxrenoActivity.finish(applicationContext)
    }

    internal fun init(application: Context) {
        // Only the first context is kept, so later calls just log.
        if (!this::applicationContext.isInitialized) {
            this.applicationContext = application
        }
        Timber.d("Ixreno Initialized")
    }

    fun removeListener(listener: IxrenoListener) {
        Timber.d("Removed Listener")
        listeners.remove(listener)
    }

    fun sendHandoffResponse(success: Boolean) {
        // Tells the page the outcome of a handoff while keeping the widget visible; success
        // becomes a bare JavaScript boolean literal.
        val js = "window.postMessage({event: 'handoffStatus', hideWidget: false, success: ${if (success) "true" else "false"}})"
        IxrenoActivity.injectJS(applicationContext, js)
    }

    fun setup(apiKey: String) {
        this.apiKey = apiKey
        Timber.d("Setup SDK with api key")
    }

    fun show() {
        Timber.d("Ixreno Show")
        try {
            val intent = Intent(applicationContext, IxrenoActivity::class.java)
            // Needed because the application context is not an activity, so the started activity
            // needs its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setComponent(ComponentName(applicationContext, IxrenoActivity::class.java))
            val bundle = Bundle()
            // This AssertionError is not a ClassNotFoundException, so it escapes the catch below
            // and reaches the caller.
            if (apiKey.isEmpty()) throw AssertionError("Missing Ixreno API Key")
            bundle.putString("ai.ixreno.API_KEY", apiKey)
            // Maps are copied into HashMap so they can be stored as Serializable; a null map
            // becomes a null extra, which the activity reads back as null.
            bundle.putSerializable("ai.ixreno.DATA_PARAMETERS", dataParameters?.let { HashMap(it) } )
            bundle.putSerializable("ai.ixreno.CONFIG_PARAMETERS", configParameters?.let { HashMap(it) })
            bundle.putSerializable("ai.ixreno.ADDITIONAL_PARAMETERS", additionalParameters?.let { HashMap(it) })
            intent.putExtras(bundle)
            applicationContext.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            Timber.e("Failed to Show:", e)
        }
    }
}
