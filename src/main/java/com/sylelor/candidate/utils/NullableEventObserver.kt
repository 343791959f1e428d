package com.sylelor.candidate.utils

import androidx.lifecycle.Observer

/**
 * similar to [EventObserver] but using nullable [Event] for the cases where
 * we don't care about it other than calling it [onEventUnhandledContent]
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class NullableEventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {
    override fun onChanged(value: Event<T>?) {
        if (value != null && !value.hasBeenHandled) {
            @Suppress("UNCHECKED_CAST")
            onEventUnhandledContent(value.contentIfNotHandled as T)
        }
    }
}
