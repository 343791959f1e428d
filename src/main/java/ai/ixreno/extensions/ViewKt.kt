/*
 * Maps a boolean to visibility: false gives GONE, which frees the view's space, or INVISIBLE,
 * which keeps it.
 */
@file:JvmName("ViewKt")

package ai.ixreno.extensions

import android.view.View

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
