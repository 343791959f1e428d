/*
 * Shows and hides the soft keyboard through one shared InputMethodManager. initInputManeger must
 * run first, or openKB and closeKB hit a null manager.
 */
package com.sylelor.candidate.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardController {

    private static InputMethodManager imm;

    public static void initInputManeger(Activity a) {
        imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void openKB(EditText view) {
        // Focus is requested first so the keyboard attaches to this field.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKB(View view) {
        imm.hideSoftInputFromInputMethod(view.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
