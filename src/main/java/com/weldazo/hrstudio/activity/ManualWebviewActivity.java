/*
 * Shows a manual page in a WebView with JavaScript enabled and a progress bar made visible at the
 * start. onCreate checks that both required views exist before setting the content view, then
 * turns off force dark on newer Android versions, loads a fixed address and hands page events to a
 * ManualWebViewClient built with this activity.
 */
package com.weldazo.hrstudio.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.R;

import unnamed.StringFormat;
import unnamed.ViewFinder;
import unnamed.ManualWebViewClient;
import unnamed.RenderCompat;
import unnamed.TransferFunctionHelper;

public class ManualWebviewActivity extends BaseActivity {

    public ProgressBar progressBar;
    public WebView webView;

    public static final int INITIAL_FLAG = 0x0;
    /**
     * Looks up the progress bar first and then the WebView. viewId follows the lookup in progress,
     * so the message passed to throwNullPointer names the first missing view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        View rootView = getLayoutInflater().inflate( R.layout.activity_web_menual, null, false);
        int viewId = R.id.progress_bar;
        ContentLoadingProgressBar usProgress = (ContentLoadingProgressBar)ViewFinder.findChildViewById(rootView, R.id.progress_bar);
        if (usProgress != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
            viewId = R.id.webview;
            WebView usWebView = (WebView)ViewFinder.findChildViewById(rootView, R.id.webview);
            if (usWebView != null) {
                setContentView(coordinatorLayout);
                View startbuttonLayout = findViewById(R.id.webmenualLayout);
                StringFormat listener = new StringFormat();
                ViewCompat.setOnApplyWindowInsetsListener(startbuttonLayout, listener);
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

                progressBar = findViewById(R.id.progress_bar);
                progressBar.setVisibility(View.VISIBLE);

                webView = findViewById(R.id.webview);
                webView.getSettings().setJavaScriptEnabled(true);
                // Force dark is turned off through RenderCompat only on Android 10 (API 29) and
                // later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RenderCompat.disableForceDark(webView.getSettings());
                }
                webView.loadUrl("https://doc.company.example/apps/pdf/?id=app");
                webView.setWebViewClient(new ManualWebViewClient(this));
                return;
            }
        }
        // Reached only when the progress bar or the WebView is missing from the inflated layout.
        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
