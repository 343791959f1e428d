/*
 * Shows blocking error dialogs for network failures and expired sessions on top of any Activity.
 * The three connection methods share the static alert field, so a new dialog appears only when
 * none of theirs is on screen, and the dismiss listener frees that slot. Retry hands control back
 * to the caller through RetryConnection.retryRequest(). Cancel runs cleanup chosen by the caller's
 * concrete type. The session method wipes stored session data first, then sends the user to the
 * landing page with a logout flag.
 */
package com.sylelor.candidate.connection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sylelor.candidate.R;
import com.sylelor.candidate.jobs.apply.JobsApplicationsListAdapter;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LoginFragment;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

public class ErrorConnectionHandler {
    /**
     * The connection dialog currently shown, or null once it is dismissed. It is static, so a
     * dialog raised from one screen blocks any other screen's connection dialog until it goes
     * away.
     */
    private static AlertDialog alert;

    public static void noInternetConnection(Activity activity, RetryConnection retryCallback) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setMessage(activity.getString(R.string.no_internet_connection))
                    .setTitle(activity.getString(R.string.error))
                    .setCancelable(false)
                    .setNegativeButton(activity.getString(R.string.cancel), (dialog, whichButton) -> {

                        // The login screen and LandingPageActivity both write null under the
                        // stored user key, and the landing activity also reopens its landing
                        // fragment. The jobs adapter only redraws its rows.
                        if (retryCallback instanceof LoginFragment) {
                            SylelorSharedPreferences.putUserData("sylelor-user", null);
                        }
                        if (retryCallback instanceof LandingPageActivity) {
                            SylelorSharedPreferences.putUserData("sylelor-user", null);
                            ((LandingPageActivity) retryCallback).openLandingPageFragment();
                        }
                        if (retryCallback instanceof JobsApplicationsListAdapter) {
                            ((JobsApplicationsListAdapter) retryCallback).notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    })
                    .setPositiveButton(activity.getString(R.string.retry), (dialog, whichButton) -> {
                                // Only calls back here; AlertDialog's own button handling closes
                                // the dialog, which runs the dismiss listener and frees the slot.
                                retryCallback.retryRequest();
                            }
                    );

            // This is done to ensure only one dialog will be displayed at any time
            if (alert == null || !alert.isShowing()) {
                alert = alertDialog.create();
                // When a dialog is already up, this whole branch is skipped, so the freshly built
                // dialog and its retryCallback are discarded.
                alert.setOnDismissListener(d -> alert = null);
                alert.show();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Same flow without a Cancel button, so with setCancelable(false) the user's only way out is
     * Retry.
     */
    public static void noInternetConnectionOnUpdates(Activity activity, RetryConnection retryCallback){
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setMessage(activity.getString(R.string.no_internet_connection))
                    .setTitle(activity.getString(R.string.error))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.retry), (dialog, whichButton) -> {
                                retryCallback.retryRequest();
                            }
                    );

            // This is done to ensure only one dialog will be displayed at any time
            if (alert == null || !alert.isShowing()) {
                alert = alertDialog.create();
                alert.setOnDismissListener(d -> alert = null);
                alert.show();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shows the caller's failureMessage instead of the fixed text. Its Cancel has no branch for
     * JobsApplicationsListAdapter.
     */
    public static void errorConnection(Activity activity, RetryConnection retryCallback, String failureMessage) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setMessage(failureMessage)
                    .setTitle(activity.getString(R.string.error))
                    .setCancelable(false)
                    .setNegativeButton(activity.getString(R.string.cancel), (dialog, whichButton) -> {

                        if (retryCallback instanceof LoginFragment) {
                            SylelorSharedPreferences.putUserData("sylelor-user", null);
                        }

                        if (retryCallback instanceof LandingPageActivity) {
                            SylelorSharedPreferences.putUserData("sylelor-user", null);
                            ((LandingPageActivity) retryCallback).openLandingPageFragment();
                        }

                        dialog.dismiss();

                    })
                    .setPositiveButton(activity.getString(R.string.retry), (dialog, whichButton) -> {
                                retryCallback.retryRequest();
                            }
                    );

            // This is done to ensure only one dialog will be displayed at any time
            if (alert == null || !alert.isShowing()) {
                alert = alertDialog.create();
                alert.setOnDismissListener(d -> alert = null);
                alert.show();
            }

        } catch (Exception e) {
        }

    }

    public static void noSessionFound(Activity activity) {
        try {
            // Runs before the dialog is built, so the session is cleared even if showing the
            // dialog throws.
            SylelorSharedPreferences.clearSession();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setMessage(activity.getString(R.string.session_expierd))
                    .setTitle(activity.getString(R.string.error))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.ok), (dialog, whichButton) -> {
                        Intent intent = new Intent(activity.getApplicationContext(), LandingPageActivity.class);
                        // Sets a logout flag to true for LandingPageActivity to read, and finish()
                        // removes the current screen, so Back does not return to it.
                        intent.putExtra("logout", true);
                        activity.startActivity(intent);
                        activity.finish();
                    });

            // Not stored in alert, so it can sit on top of a connection dialog, and repeated calls
            // each add another dialog.
            alertDialog.create().show();

        } catch (Exception e) {
        }

    }
}
