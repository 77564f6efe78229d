/*
 * Confirms that a GPS check point was reached. onCreate reads the location name, date, filter list
 * and index from the launching intent, fills the labels and starts a WorkDoneTimer. The timer is
 * cancelled on back press and in onDestroy, so it does not outlive the screen. The add-content and
 * OK buttons get listeners that receive this activity.
 */
package com.weldazo.hrstudio.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;

import unnamed.AddContentClickListener;
import unnamed.BackPressedCallback;
import unnamed.CarDatabaseHelper;
import unnamed.OkClickListener;
import unnamed.WorkDoneTimer;

public class GPSWorkCheckDoneDialogActivity extends BaseActivity {

	public String name = "";
	/**
	 * Shown under the worker name; stays null if the intent has no "DATE" extra.
	 */
	public String date;
	public LinearLayout tagDoneLayout;
	public WorkDoneTimer timer;
	public Button addContentButton;
	public Button okButton;
	public TextView tagTypeView;
	public TextView locationView;
	public TextView nameTimeView;
	public int index;
	/**
	 * Replaced by the intent's "FILTER_LIST" extra when an intent exists, which gives null if that
	 * extra is absent.
	 */
	public ArrayList<String> filterList;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_working_done_gps);

		new CarDatabaseHelper(this);
		new ProgressDialog(this);
		filterList = new ArrayList<>();

		if (getIntent() != null) {
			name = getIntent().getStringExtra("NAME");
			date = getIntent().getStringExtra("DATE");
			filterList = getIntent().getStringArrayListExtra("FILTER_LIST");
			// -1 when no "IDX" extra was passed.
			index = getIntent().getIntExtra("IDX", -1);
		}

		// Back press cancels the timer before finishing, so it cannot fire for a screen that is
		// already closed.
		getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true) {
			@Override
			public final void handleOnBackPressed() {
				if (GPSWorkCheckDoneDialogActivity.this.timer != null) {
					GPSWorkCheckDoneDialogActivity.this.timer.cancel();
				}
				GPSWorkCheckDoneDialogActivity.this.finish();
			}
		});

		tagDoneLayout = (LinearLayout) findViewById(R.id.layoutTagDone);
		TextView tvName = (TextView) findViewById(R.id.tvName);
		locationView = (TextView) findViewById(R.id.tvLocation);
		tagTypeView = (TextView) findViewById(R.id.tvTagTypeCheckDone);
		nameTimeView = (TextView) findViewById(R.id.tvNameTime);
		addContentButton = (Button) findViewById(R.id.btnInputAddContent);
		okButton = (Button) findViewById(R.id.btnOk);
		addContentButton.setOnClickListener(new AddContentClickListener(GPSWorkCheckDoneDialogActivity.this, 0));
		okButton.setOnClickListener(new OkClickListener(GPSWorkCheckDoneDialogActivity.this, 0));

		tagDoneLayout.setVisibility(View.VISIBLE);
		tagTypeView.setText("GPS 점검 지점 확인 완료");
		// Guards against an earlier timer; if cancelling throws, the reference is simply dropped
		// before a new timer replaces it.
		if (timer != null) {
			try {
				timer.cancel();
			} catch (Exception e) {
				timer = null;
			}
		}

		// Started only after the layout and buttons are bound.
		timer = new WorkDoneTimer(this);
		timer.start();

		locationView.setVisibility(View.VISIBLE);
		locationView.setText(name);
		nameTimeView.setVisibility(View.VISIBLE);
		// Produces "근무자 : " followed by the stored Korean user name, a line break and the intent's
		// date string.
		nameTimeView.setText("근무자 : " + PreferenceUtils.getUserNameKr() + "\n" + date);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// Also covers finishes that do not go through the back-press callback.
		if (timer != null) {
			timer.cancel();
		}
	}
}
