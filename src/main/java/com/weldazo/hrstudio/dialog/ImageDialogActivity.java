/*
 * Displays one report photo full-screen. onCreate takes the "PHOTO_DATA" extra, shows the progress
 * bar, hides the close button and requests image info for that value. finishPage is a
 * View-argument handler that closes the screen, and forceLogout clears all stored login data
 * before returning to the login screen.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;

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

import unnamed.CarDatabaseHelper;
import unnamed.ImageInfoCallback;
import unnamed.ImageRequest;
import unnamed.LoginStateStore;
import unnamed.WindowHelper;

public class ImageDialogActivity extends BaseActivity {


	public ProgressBar progressBar;
	public ImageView closeButton;
	public ImageView mainImageView;

	public String photoData;

	public static final int DEFAULT_INDEX = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Edge-to-edge is enabled before super.onCreate, and the window flags are applied before
		// the layout is inflated.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		WindowHelper.applyWindowFlags(getWindow(), false);
		setContentView(R.layout.activity_photo_viewer);

		if (getIntent() == null) {
			finish();
		}

		new CarDatabaseHelper(this);

		photoData = getIntent().getStringExtra("PHOTO_DATA");

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// Loading state: the spinner shows and the close button stays hidden until request
		// handling changes them.
		progressBar.setVisibility(View.VISIBLE);
		closeButton = (ImageView) findViewById(R.id.btnClose);
		closeButton.setVisibility(View.GONE);

		mainImageView = (ImageView) findViewById(R.id.main_image_view);

		netImageInfo();
	}

	/**
	 * Takes a View so it fits the signature a layout android:onClick attribute requires.
	 */
	public void finishPage(View v) {
		finish();
	}

	/**
	 * Stops WorkService if it is running, resets login state and preferences, wipes the local
	 * database and the application session, then opens LoginActivity and finishes this screen, in
	 * that order.
	 */
	public static void forceLogout(ImageDialogActivity activity) {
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

	private void netImageInfo() {
		Request request = new ImageRequest(this, this);

		ImageInfoCallback listener = new ImageInfoCallback(this);

		// The photo value from the intent is appended directly to the image-info endpoint.
		request.url = ServerParams.APP_REPORT_IMAGE_INFO + photoData;
		request.send(listener, 0, true, true);
	}



}
