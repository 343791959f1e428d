/*
 * Set-like collection of weak references compared by identity, so stored objects can still be
 * garbage collected. Reading through get prunes cleared references, and put calls get first, so
 * every insertion also prunes.
 */
package ai.ixreno.extensions

import java.lang.ref.WeakReference
import java.util.LinkedList

internal class WeakCollection<T> {
    private val items: MutableList<WeakReference<T>> = LinkedList<WeakReference<T>>()

    // Returns the still-referenced objects and drops cleared references
    fun get(): List<T> {
        val objects: MutableList<T> = ArrayList(items.size)
        val invalidReferences: MutableList<WeakReference<T>> = LinkedList<WeakReference<T>>()
        items.forEach { ref ->
            ref.get().apply {
                if (this == null) {
                    invalidReferences.add(ref)
                } else {
                    objects.add(this)
                }
            }
        }
        invalidReferences.forEach { invalidRef ->
            items.remove(invalidRef)
        }
        return objects
    }

    /**
     * Adds only if the identical instance is not already held.
     */
    fun put(element: T) {
        var found = false
        get().forEach { item ->
            if (element === item) {
                found = true
            }
        }
        if (!found) {
            items.add(WeakReference<T>(element))
        }
    }

    fun remove(element: T) {
        var referenceToDelete: WeakReference<T>? = null
        // return@self only skips to the next entry, so the loop visits every reference; because
        // put rejects duplicates, at most one matches.
        items.forEach self@{ i ->
            if (i.get() === element) {
                referenceToDelete = i
                return@self
            }
        }
        referenceToDelete?.let {
            items.remove(it)
        }
    }
}
