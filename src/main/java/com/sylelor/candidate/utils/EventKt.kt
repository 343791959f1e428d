/*
 * Extension functions that observe a LiveData of Event through EventObserver, so the lambda runs
 * only for content not yet handled.
 */
@file:JvmName("EventKt")

package com.sylelor.candidate.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    observe(lifecycleOwner, EventObserver { observer(it) })
}

fun <T> LiveData<Event<T>>.observeEventNotNull(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    // Null content is dropped here instead of being passed to the observer.
    observe(lifecycleOwner, EventObserver { if (it != null) observer(it) })
}
