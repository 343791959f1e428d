package com.sylelor.candidate.utils

/**
 * Wraps data exposed through a LiveData that represents an event (a message, a navigation), so that
 * it is handled only once: [contentIfNotHandled] returns the content the first time and null after.
 */
open class Event<out T>(private val content: T?) {

    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
