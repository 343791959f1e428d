/*
 * Declares callbacks for widget close, widget error and handoff requests. Each callback has a
 * default body that only logs through Timber, so an implementer overrides just the events it
 * needs.
 */
package ai.ixreno.core

import timber.log.Timber

/**
 * Interface used to handle SDK callbacks
 */
public interface IxrenoListener {
    /**
     * Called when the Ixreno widget is closed.
     */
    public fun onWidgetClosed() {
        Timber.d("Ixreno - onWidgetClosed")
    }

    /**
     * Called when an error occurs in the Ixreno widget.
     */
    public fun onWidgetError(errorData: IxrenoErrorData) {
        Timber.d("Ixreno - onWidgetError $errorData")
    }

    /**
     * Called when a handoff is requested from the Ixreno widget.
     */
    public fun ixrenoHandoffRequested(handoffData: IxrenoHandoffData) {
        // The data class's toString lists every field, including email and additionalParameters.
        Timber.d("Ixreno - ixrenoHandoffRequested $handoffData")
    }
}
