/*
 * Small builder DSL for Material alert dialogs on an IxrenoActivity: alert makes a non-cancelable
 * builder, runs the caller's configuration block on it, then shows the dialog. The button helpers
 * wrap the builder's setters so each handler receives only the DialogInterface and, by default,
 * simply dismisses it.
 */
@file:JvmName("DialogKt")

package ai.ixreno.extensions

import ai.ixreno.IxrenoActivity
import android.content.DialogInterface
import androidx.annotation.StyleRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal inline fun IxrenoActivity.alert(
    @StyleRes themeResId: Int = 0,
    noinline dialogBuilder: MaterialAlertDialogBuilder.() -> Unit
) {
    // A themeResId of 0 keeps the builder's default theme.
    val builder = MaterialAlertDialogBuilder(this, themeResId)
    // Set before the block runs, so the block may turn cancellation back on.
    builder.setCancelable(false)
    dialogBuilder.invoke(builder)
    builder.create()
    builder.show()
}

internal inline fun MaterialAlertDialogBuilder.negativeButton(
    text: String = "No",
    noinline handleClick: ((dialogInterface: DialogInterface) -> Unit) = { it.dismiss() }
) {
    this.setNegativeButton(text) { dialogInterface, _ ->
        handleClick(dialogInterface)
    }
}

internal inline fun MaterialAlertDialogBuilder.neutralButton(
    text: String = "OK",
    crossinline handleClick: ((dialogInterface: DialogInterface) -> Unit) = { it.dismiss() },
) {
    this.setNeutralButton(text) { dialogInterface, _ ->
        handleClick(dialogInterface)
    }
}

internal inline fun MaterialAlertDialogBuilder.positiveButton(
    text: String = "Yes",
    noinline handleClick: ((dialogInterface: DialogInterface) -> Unit) = { it.dismiss() }
) {
    this.setPositiveButton(text) { dialogInterface, _ ->
        handleClick(dialogInterface)
    }
}
