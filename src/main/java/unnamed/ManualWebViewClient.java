package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldazo.hrstudio.activity.ManualWebviewActivity;

/**
 * Keeps the manual's links inside the WebView and hides the progress bar once a page has loaded.
 */
public final class ManualWebViewClient extends WebViewClient {
    public final ManualWebviewActivity activity;

    public ManualWebViewClient(ManualWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
