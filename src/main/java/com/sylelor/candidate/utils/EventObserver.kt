package com.sylelor.candidate.utils

import androidx.lifecycle.Observer

/**
 *  An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 *  already been handled.
 * `onEventUnhandledContent` is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // Only proceed if the event has never been handled
        if (!value.hasBeenHandled) {
            @Suppress("UNCHECKED_CAST")
            onEventUnhandledContent(value.contentIfNotHandled as T)
        }
    }
}
