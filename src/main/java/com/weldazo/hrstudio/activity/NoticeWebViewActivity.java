package com.weldazo.hrstudio.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldazo.hrstudio.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;

/**
 * Shows a notice from the home list. The "url" extra holds the whole notice-detail reply as text;
 * its first Data element gives the title and the HTML body.
 */
public class NoticeWebViewActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleView;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_webview);

        backButton = findViewById(R.id.ivBack);
        titleView = findViewById(R.id.tvNoticeTitle);
        webView = findViewById(R.id.webview);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String reply = getIntent() != null ? getIntent().getStringExtra("url") : null;
        if (reply == null) {
            finish();
            return;
        }
        try {
            JSONObject root = new JSONObject(reply);
            JSONObject notice = root;
            JSONArray data = root.optJSONArray("Data");
            if (data != null && data.length() > 0) {
                notice = data.getJSONObject(0);
            }
            titleView.setText(notice.optString("PostTitle"));
            String contents = notice.optString("PostContents");
            // Passed as base64 so that '#' and '%' in the body need no URL escaping.
            String base64 = Base64.encodeToString(contents.getBytes(), Base64.NO_PADDING);
            webView.loadData(base64, "text/html; charset=utf-8", "base64");
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
