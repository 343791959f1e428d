/*
 * Outcomes of an update check: no update, dialog dismissed, or dialog shown, possibly forced.
 */
package com.sylelor.employer.di.appconfig.checkforupdate

sealed interface UpdateDialogStatus {
    data object NoUpdate : UpdateDialogStatus
    data object DialogDismissed : UpdateDialogStatus
    data class DialogShown(val isForceUpdate: Boolean) : UpdateDialogStatus
}
