/*
 * Loads one URL into a WebView, shows a progress bar while each page loads, and titles the action
 * bar after the URL. setData supplies the URL before the view is created. onSaveInstanceState
 * stores it under EXTRA_URL, and onCreateView reads it back, so a recreated fragment reloads the
 * same page.
 */
package com.sylelor.candidate.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sylelor.candidate.R;

/**
 * Shows a web page (the terms of service or the privacy policy from the sign-up form) inside the landing screen.
 */
public class WebViewFragment extends Fragment {

    private static final String EXTRA_URL = "url-to-load";

    /**
     * The URL is null until setData or a restored state sets it. While it is null, nothing is
     * loaded and onResume leaves the action bar untouched.
     */
    private String url;

    public void setData(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The default argument keeps the setData value when the bundle has no entry for the
            // key.
            url = savedInstanceState.getString(EXTRA_URL, url);
        }
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ProgressBar progress = view.findViewById(R.id.webViewProgress);
        WebView webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps followed links inside this WebView. The start and finish
        // callbacks fire per page load, redirects and clicked links included, so the bar reappears
        // for each one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null || url == null) return;
        // The cast requires the host to be an AppCompatActivity.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            // The title is chosen by substring: any URL containing "privacy" gets the privacy
            // policy title, and every other URL, whatever it points to, is titled terms of
            // service.
            actionBar.setTitle(url.contains("privacy") ? R.string.privacy_policy : R.string.terms_of_service);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_URL, url);
    }
}
