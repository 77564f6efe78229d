/*
 * Shows one notice post. onCreate reads the "SELECT_NOTICE_IDX" extra, binds the views, creates a
 * WebView in code and requests that notice for the current employee. showNoticeDetail fills the
 * title and picks the renderer: a body starting with "<html>" goes to the WebView, and anything
 * else is rendered as HTML text in a scrolling TextView with clickable links. The attachment row
 * is shown only when the post says it has one. forceLogout clears stored login data and returns to
 * the login screen.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDatabaseHelper;
import unnamed.ClickHandler;
import unnamed.ErrorLogger;
import unnamed.LoginStateStore;
import unnamed.NoticeDetailCallback;
import unnamed.NoticeDetailRequest;
import unnamed.RenderCompat;

public class NoticeDetailDialogActivity extends BaseActivity {

	public ImageView closeButton;
	public TextView titleView;

	public TextView contentsView;
	public LinearLayout attachLayout;
	public TextView attachNameView;

	public ScrollView scrollView;
	public FrameLayout webContainer;
	public WebView webView;

	public int noticeIdx;

	public static final int DEFAULT_INDEX = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_check_notice_detail);

		if (getIntent() == null) {
			finish();
		}

		new CarDatabaseHelper(this);
		// Falls back to 0 when the extra is absent.
		noticeIdx = getIntent().getIntExtra("SELECT_NOTICE_IDX", DEFAULT_INDEX);

		closeButton = (ImageView) findViewById(R.id.ivClose);
		titleView = (TextView) findViewById(R.id.tvNoticeTitle);
		contentsView = (TextView) findViewById(R.id.tvContents);
		attachLayout = (LinearLayout) findViewById(R.id.layoutAttach);
		attachNameView = (TextView) findViewById(R.id.tvAttachName);
		ImageView downloadView = (ImageView) findViewById(R.id.ivDownload);

		scrollView = (ScrollView) findViewById(R.id.scrollview);
		webContainer = (FrameLayout) findViewById(R.id.noticeWebviewContainer);

		// If creating or adding the WebView throws, the error is only printed; when construction
		// itself fails, webView stays null and showNoticeDetail uses the TextView path.
		try{
			webView = new WebView(this);
			webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// JavaScript is enabled so HTML notice bodies can run their scripts.
			webView.getSettings().setJavaScriptEnabled(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// Applied only on Android 10 (API 29) and later; earlier versions skip this call.
				RenderCompat.disableForceDark(webView.getSettings());
			}
			webContainer.addView(webView);
		}catch (Exception e){
			e.printStackTrace();
		}

		netNoticeDetail(noticeIdx);
		closeButton.setOnClickListener(new ClickHandler(this, 2));
	}

	public static void forceLogout(NoticeDetailDialogActivity activity) {
		CarDatabaseHelper db = new CarDatabaseHelper(activity);

		TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
		if (CommonUtil.isServiceRunningCheck(activity)) {
			activity.stopService(new Intent(activity, WorkService.class));
		}

		LoginStateStore.setLoginState("", "0", "", false, false);
		PreferenceUtils.setContractIdx("");
		PreferenceUtils.setPermitCode("");
		PreferenceUtils.clear(activity);
		db.clearAll();
		((BaseApplication) activity.getApplicationContext()).clearSession();

		// 로그인 이동
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}

	/**
	 * A missing or mistyped value for any of the four keys read first stops the method before the
	 * title is set. The attachment file names are read only later, and only when "PostAttached" is
	 * true.
	 */
	public static void showNoticeDetail(NoticeDetailDialogActivity target, JSONObject response) {
		String title = "";
		String userNameKr = "";
		String contents = "";
		boolean attached = false;
		String serverFileNm = "";
		String attachFileNm = "";

		try {
			JSONObject data = response;
			title = data.getString("PostTitle");
			userNameKr = data.getString("UserNameKR");
			contents = data.getString("PostContents");
			attached = data.getBoolean("PostAttached");
		} catch (JSONException e) {
			ErrorLogger.e(e);
			return;
		}

		target.titleView.setText(title);

		// The check is a case-sensitive prefix match, so "<HTML>" or leading whitespace takes the
		// TextView path, as does any case where the WebView was not created.
		if (contents.startsWith("<html>") && target.webView != null) {
			target.webContainer.setVisibility(View.VISIBLE);
			target.webView.setVisibility(View.VISIBLE);
			target.scrollView.setVisibility(View.GONE);
			target.contentsView.setVisibility(View.GONE);

			target.webView.getSettings().setLoadWithOverviewMode(true);
			target.webView.getSettings().setSupportZoom(true);
			target.webView.getSettings().setDisplayZoomControls(true);
			// The body is Base64-encoded and loaded with the "base64" encoding, so characters such
			// as '#' and '%' in the HTML need no percent-escaping.
			String base64 = android.util.Base64.encodeToString(contents.getBytes(), android.util.Base64.NO_PADDING);
			target.webView.loadData(base64, "text/html", "base64");
		} else {
			target.webContainer.setVisibility(View.GONE);
			if (target.webView != null) target.webView.setVisibility(View.GONE);
			target.contentsView.setVisibility(View.VISIBLE);
			target.scrollView.setVisibility(View.VISIBLE);
			target.contentsView.setText(Html.fromHtml(contents, Html.FROM_HTML_MODE_LEGACY));
			// LinkMovementMethod makes the links in the rendered HTML clickable.
			target.contentsView.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// A missing file-name key is logged, and the attachment row then keeps its layout's
		// default visibility.
		if (attached) {
			try {
				JSONObject data = response;
				serverFileNm = data.getString("PostAttacheServerFileName");
				attachFileNm = data.getString("PostAttacheFileName");

				target.attachNameView.setText(attachFileNm);
				target.attachLayout.setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				ErrorLogger.e(e);
			}
		} else {
			target.attachLayout.setVisibility(View.GONE);
		}
	}


	private void netNoticeDetail(int idx) {
		Request request = new NoticeDetailRequest(this, this);
		NoticeDetailCallback listener = new NoticeDetailCallback(this);
		// Example: idx 35 gives the endpoint constant followed by "35?employeeno=" and the stored
		// employee number.
		request.url = ServerParams.APP_VIEW_NOTICE_DETAIL + idx + "?employeeno=" + PreferenceUtils.getEmployeeNo();
		request.send(listener, 0, true, true);
	}

}
