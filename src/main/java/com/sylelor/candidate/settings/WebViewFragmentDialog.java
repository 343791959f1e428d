/*
 * Shows a full-screen dialog with a WebView that displays either a bundled privacy or terms page
 * or any other URL through an embedded document viewer. onCreateView reads the "url-to-load"
 * argument, maps two exact remote addresses to local asset files with matching titles, and wraps
 * every other address in a viewer URL inside iframe markup. It then configures the WebView, routes
 * the back key through its history and shows a progress dialog while pages load. onStart, which
 * runs after the view is built, widens the window to match the parent and sets the status bar
 * colour. The close button and the back key (once there is no history left) both dismiss the
 * dialog.
 */
package com.sylelor.candidate.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;

public class WebViewFragmentDialog extends DialogFragment implements View.OnClickListener {

    ImageButton close;
    WebView webView;
    String urlToLoad;
    /**
     * Captured in onCreateView so the page-load callbacks have a context for building the progress
     * dialog.
     */
    Activity activity;
    TextView userNameHeader;
    /**
     * Holds the most recent progress dialog; onPageStarted assigns a new one on each page start
     * and onPageFinished dismisses whichever one is held at that time.
     */
    ProgressDialog loader;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Wrap-content sizing here is replaced by match-parent sizing in onStart.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (getArguments() != null) {
            urlToLoad = getArguments().getString("url-to-load");
        }

        // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog's window go on to the windows
        // behind it.
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        View v = inflater.inflate(R.layout.dialog_fragment_web_view, container, false);
        userNameHeader = v.findViewById(R.id.userNameHeader);
        // Only these exact strings, query part included, are swapped for bundled assets; an
        // address that differs in any character falls to the else branch.
        if (urlToLoad.equals("https://vendor.example/privacy?mobile_app_redirect=true")) {
            userNameHeader.setText(getString(R.string.privacy_policy));
            urlToLoad = "file:///android_asset/html/privacy.html";
        } else if (urlToLoad.equals("https://vendor.example/terms?mobile_app_redirect=true")) {
            userNameHeader.setText(getString(R.string.terms_of_service));
            urlToLoad = "file:///android_asset/html/terms.html";
        } else {
            // Any other URL is shown with the "Resume Preview" title.
            userNameHeader.setText("Resume Preview");
        }

        //prepare url for google docs
        Log.d(Constants.APPLICATION_LOG_TAG, "without google docs = " + urlToLoad);
        // Every URL except the bundled asset pages goes through the viewer prefix, for example "a.pdf"
        // becomes ".../gview?embedded=true&url=a.pdf".
        boolean isAsset = urlToLoad.startsWith("file:///android_asset/");
        if (!isAsset) {
            urlToLoad = "https://docs.google.com/gview?embedded=true&url=" + urlToLoad;
        }
        Log.d(Constants.APPLICATION_LOG_TAG, "with google docs = " + urlToLoad);
        // htmlEncode escapes quotes and ampersands, so "&" in the viewer URL becomes "&amp;" and
        // no character can close the single-quoted src attribute early.
        String docsVar = "<iframe src='" + TextUtils.htmlEncode(urlToLoad) +
                "' width='100%' height='100%' style='border: none;'></iframe>";

        close = v.findViewById(R.id.closeDialog);
        close.setOnClickListener(this);

        activity = getActivity();
        webView = v.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowContentAccess(true);

        // to override our back button press.
        webView.setOnKeyListener((View v1, int keyCode, KeyEvent event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        dismiss();
                    }
                    return true;
                }
            }
            return false;
        });


        webView.setWebViewClient(new WebViewClient() {
            // Any exception while creating or showing the progress dialog is dropped, so the page
            // keeps loading without one.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    loader = new ProgressDialog(activity);
                    loader.setMessage(activity.getString(R.string.loading));
                    loader.setCancelable(true);
                    loader.show();
                } catch (Exception ignored) {
                }
            }

            // The null check covers pages that finish before any progress dialog was assigned.
            public void onPageFinished(WebView view, final String url) {
                if (loader != null) {
                    loader.dismiss();
                }
            }
        });
        // Asset pages are loaded directly; otherwise loadData renders the iframe markup itself
        // rather than navigating to the viewer URL.
        if (isAsset) {
            webView.loadUrl(urlToLoad);
        } else {
            webView.loadData(docsVar, "text/html", "UTF-8");
        }
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area so the layout's own header is the only
        // title shown.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Any exception while resizing or recolouring the window is only logged, and only when
     * DEBUG_MODE_ENABLED is set; the dialog still opens.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);

                //Explicitly update status bar color
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * SOFT_INPUT_ADJUST_RESIZE makes the window shrink its content when the on-screen keyboard
     * appears, rather than letting the keyboard cover it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Only the close button is handled; clicks from any other view id do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeDialog:
                this.dismiss();
                break;
        }
    }


}
