package com.sylelor.candidate.utils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.sylelor.candidate.R;

public class SylelorSnackBar {


    public static final int LENGTH_30_SECONDS = 30 * 1000;

    public enum Action {
        WARNING,
        ERROR,
        SUCCESS
    }


    /**
     * To create a snackbar, we need a view and a message.
     * TSnackbar enforces that you provide both and has a factory
     * method for this called make. The <code>make</code> method also takes the handy
     * snackbar duration argument.
     * Call <code>show()</code> method to display the snackbar.
     * This gives you access to the snackbar views in case you want to customize it.
     *
     * @param a[Activity]
     * @param  view[View]
     * @param  message[String]
     * @param  duration[int]
     * @param action[key]
     */
    public static void showNotificationWithAction(Activity a, View view, String message, int duration, String action, String actionButtonText, View.OnClickListener mOnClickListener) {
        try {
            final TSnackbar snackbar = TSnackbar.make(view, message, duration);
            snackbar.setActionTextColor(a.getResources().getColor(android.R.color.white));

            snackbar.setMaxWidth(view.getWidth());
            snackbar.setAction(actionButtonText, v -> {
                snackbar.dismiss();
                mOnClickListener.onClick(v);
            });

            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(a.getResources().getColor(getColor(action)));
            snackbarView.setPadding(0, 0, 0, 0);

            /**
             * Change the textview color example
             */
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(a.getResources().getColor(android.R.color.white));


            /**
             * Change the width of textview
             */

            textView.setMaxWidth(view.getWidth());
            textView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, a.getResources().getDisplayMetrics()));


            Button actionButton = (Button) snackbarView.findViewById(R.id.snackbar_action);
            actionButton.setTextSize(14);
            LinearLayout.LayoutParams paramsbtn = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
            paramsbtn.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            actionButton.setLayoutParams(paramsbtn);

            snackbar.setIconLeft(R.mipmap.ic_close, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, a.getResources().getDisplayMetrics()));
            snackbarView.requestLayout();
            //Dismiss on click
            snackbarView.setOnClickListener(v -> snackbar.dismiss());
            snackbar.show();

        } catch (Exception e) {
            SylelorLog.e(e.getMessage(),e);
        }
    }

    /**
     * Custom snackbar for displaing error message and action Retry onclick
     *
     * @param a
     * @param view
     * @param mOnClickListener
     */
    public static void showErrorNotificationWithAction(Activity a, View view, View.OnClickListener mOnClickListener) {
        final TSnackbar snackbar = TSnackbar.make(view, a.getString(R.string.something_went_wrong), TSnackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(a.getResources().getColor(android.R.color.white));
        snackbar.setMaxWidth(view.getWidth());
        snackbar.setAction(a.getString(R.string.retry), v -> {
            snackbar.dismiss();
            mOnClickListener.onClick(v);
        });

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(a.getResources().getColor(getColor(Action.ERROR.toString())));
        snackbarView.setPadding(0, 0, 0, 0);


        /**
         * Change the textview color example
         */
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(a.getResources().getColor(android.R.color.white));

        /**
         * Change the width of textview
         */

        textView.setMaxWidth(view.getWidth());
        textView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, a.getResources().getDisplayMetrics()));


        Button actionButton = (Button) snackbarView.findViewById(R.id.snackbar_action);
        actionButton.setTextSize(14);
        LinearLayout.LayoutParams paramsbtn = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        paramsbtn.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        actionButton.setLayoutParams(paramsbtn);

        snackbar.show();
    }


    /**
     * Custom snackbar for displaying an error message without action
     *
     * @param a
     * @param view
     * @param errorMessage
     */
    public static void showErrorNotification(Activity a, View view, String errorMessage) {
        final TSnackbar snackbar = TSnackbar.make(view, errorMessage, 0);
        snackbar.setActionTextColor(a.getResources().getColor(android.R.color.white));
        snackbar.setMaxWidth(view.getWidth());

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(a.getResources().getColor(getColor(Action.ERROR.toString())));
        snackbarView.setPadding(0, 30, 0, 0);


        /**
         * Change the textview color example
         */
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(a.getResources().getColor(android.R.color.white));

        /**
         * Change the width of textview
         */

        textView.setMaxWidth(view.getWidth());
        textView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, a.getResources().getDisplayMetrics()));


        Button actionButton = (Button) snackbarView.findViewById(R.id.snackbar_action);
        actionButton.setTextSize(14);
        LinearLayout.LayoutParams paramsbtn = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        paramsbtn.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        actionButton.setLayoutParams(paramsbtn);

        snackbar.show();
    }

    /**
     * Custom snackbar without action
     *
     * @param a[Activity]
     * @param  view[View]
     * @param  message[String]
     * @param  duration[int]
     * @param action[key]
     */
    public static void showNotification(Activity a, View view, String message, int duration, String action) {
        final TSnackbar snackbar = TSnackbar.make(view, message, duration);
        snackbar.setActionTextColor(a.getResources().getColor(android.R.color.white));

        snackbar.setMaxWidth(view.getWidth());

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(a.getResources().getColor(getColor(action)));


        /**
         * Change the textview color example
         */
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(a.getResources().getColor(android.R.color.white));


        /**
         * Change the width of textview
         */

        textView.setMaxWidth(view.getWidth());
        textView.setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, a.getResources().getDisplayMetrics()));

        snackbar.setIconLeft(R.mipmap.ic_close, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, a.getResources().getDisplayMetrics()));
        snackbarView.requestLayout();
        //Dismiss on click
        snackbarView.setOnClickListener(v -> snackbar.dismiss());
        snackbar.show();
    }


    /*
    * Maps an action name to its background color;
    * unknown names fall back to primary_dark
    */

    private static int getColor(String action) {
        if (action.equals(Action.WARNING.name())) {
            return R.color.warning;
        } else if (action.equals(Action.ERROR.name())) {
            return R.color.error;
        } else if (action.equals(Action.SUCCESS.name())) {
            return R.color.success;
        } else {
            return R.color.primary_dark;
        }
    }


}
