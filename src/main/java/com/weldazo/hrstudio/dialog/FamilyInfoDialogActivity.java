/*
 * Shows an employee's family members in a dialog-style screen. onCreate binds the views, starts in
 * the no-data state and sends one request for the logged-in employee's family list. showFamilyInfo
 * turns a response's "Data" array into FamilyInfo rows and inflates one card per row into the
 * container, switching from the no-data label to the scroll view only when at least one row
 * arrives. forceLogout wipes login state, preferences, the local database and the session, then
 * opens the login screen. Both static helpers take the activity explicitly, so any code holding
 * the instance can drive them.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDatabaseHelper;
import unnamed.CarInfoRequest;
import unnamed.CloseClickListener;
import unnamed.ErrorLogger;
import unnamed.FamilyInfo;
import unnamed.FamilyInfoCallback;
import unnamed.LoginStateStore;

public class FamilyInfoDialogActivity extends BaseActivity {

	/**
	 * Parent that receives one inflated family card per response row; cards are appended to
	 * whatever it already holds, never replaced.
	 */
	public LinearLayout familyContainer;
	public TextView noDataView;
	public ImageView closeButton;
	public ScrollView scrollView;

	/**
	 * Index handed to the close-button listener.
	 */
	public static final int DEFAULT_INDEX = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and setContentView, because window features can only be
		// requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_user_family_info);

		new CarDatabaseHelper(this);
		familyContainer = (LinearLayout) findViewById(R.id.linearLayout);
		noDataView = (TextView) findViewById(R.id.tvNoData);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		closeButton = (ImageView) findViewById(R.id.ivClose);

		// 데이터 없을 시 NODATA 처리
		noDataView.setVisibility(View.VISIBLE);
		// Default state until a response with rows arrives: the no-data label shows and the list
		// is hidden.
		scrollView.setVisibility(View.GONE);

		closeButton.setOnClickListener(new CloseClickListener(FamilyInfoDialogActivity.this, DEFAULT_INDEX));
		// Sent only after every view field is bound, since the response is rendered into these
		// fields.
		netFamilyInfo();
	}

	/**
	 * Order matters: the background WorkService is stopped if running, stored login state and
	 * preferences are reset, the local database and application session are wiped, and only then
	 * is LoginActivity started and this screen finished.
	 */
	public static void forceLogout(FamilyInfoDialogActivity activity) {
		CarDatabaseHelper db = new CarDatabaseHelper(activity);

		TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
		if (CommonUtil.isServiceRunningCheck(activity)) {
			activity.stopService(new Intent(activity, WorkService.class));
		}

		// Resets the stored login to empty strings, with "0" as the second value and both flags
		// false.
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
	 * Works in two passes: every row is parsed first, then views are built, so a malformed row
	 * aborts before any card is added. Example: a "Data" array of 2 rows gives cnt 2 and two
	 * cards; an empty array gives cnt 0 and keeps the no-data view.
	 */
	public static void showFamilyInfo(FamilyInfoDialogActivity target, JSONObject response) {
		String employeeNo = "";
		int orderIdx = 0;
		String familyWith = "";
		String familyName = "";
		String familyBirth = "";
		String highestSchool = "";
		String currentJob = "";
		boolean liveWith = false;
		boolean dependent = false;
		String regNumber = "";

		int cnt = 0;
		FamilyInfo[] familyInfoList = null;
		try {
			JSONArray table = response.getJSONArray("Data");

			cnt = table.length();
			// Sized from the row count so JSON row i, array slot i and card i all line up.
			familyInfoList = new FamilyInfo[cnt];

			for (int i = 0; i < table.length(); i++) {
				JSONObject row = table.getJSONObject(i);
				// getString, getInt and getBoolean throw JSONException when a key is missing or
				// has the wrong type, which jumps to the catch below.
				employeeNo = row.getString("EmployeeNo");
				orderIdx = row.getInt("OrderIdx");
				familyWith = row.getString("FamilyWith");
				familyName = row.getString("FamilyName");
				familyBirth = row.getString("FamilyBirth");
				highestSchool = row.getString("HighestSchool");
				currentJob = row.getString("CurrentJob");
				liveWith = row.getBoolean("LiveWith");
				dependent = row.getBoolean("Dependent");
				regNumber = row.getString("RegNumber");

				// The constructor takes liveWith before currentJob, unlike the order the fields
				// are read in.
				familyInfoList[i] = new FamilyInfo(familyWith, familyName, familyBirth, highestSchool, liveWith, currentJob, dependent, regNumber);
			}
		} catch (JSONException e) {
			ErrorLogger.e(e);
			// Returning here skips the visibility switch, so a parse error leaves the screen as it
			// was, initially the no-data view.
			return;
		}

		// cnt is 0 here only for an empty array, because a parse failure has already returned.
		if (cnt <= 0) {
			target.noDataView.setVisibility(View.VISIBLE);
			target.scrollView.setVisibility(View.GONE);
		} else {
			target.noDataView.setVisibility(View.GONE);
			target.scrollView.setVisibility(View.VISIBLE);
			// The inflater comes from target because this method is static and has no context of
			// its own.
			LayoutInflater inflater = (LayoutInflater) target.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			for (int i = 0; i < cnt; i++) {
				CoordinatorLayout headerLayout = (CoordinatorLayout) inflater
						.inflate(R.layout.layout_family_info, target.familyContainer, false);
				target.familyContainer.addView(headerLayout);

				// 값 넣기
				FamilyInfo info = familyInfoList[i];
				// Lookups run on this card, so each card gets its own views even though every card
				// uses the same ids.
				TextView tvFamilyWithValue = (TextView) headerLayout.findViewById(R.id.tvFamilyWithValue);
				TextView tvFamilyNameValue = (TextView) headerLayout.findViewById(R.id.tvFamilyNameValue);
				TextView tvFamilyBirthValue = (TextView) headerLayout.findViewById(R.id.tvFamilyBirthValue);
				TextView tvHighestSchoolValue = (TextView) headerLayout.findViewById(R.id.tvHighestSchoolValue);
				TextView tvCurrentJobValue = (TextView) headerLayout.findViewById(R.id.tvCurrentJobValue);
				TextView tvLiveWithValue = (TextView) headerLayout.findViewById(R.id.tvLiveWithValue);
				TextView tvDependentValue = (TextView) headerLayout.findViewById(R.id.tvDependentValue);
				TextView tvRegNumberValue = (TextView) headerLayout.findViewById(R.id.tvRegNumberValue);

				tvFamilyWithValue.setText(info.familyWith);
				tvFamilyNameValue.setText(info.familyName);
				tvFamilyBirthValue.setText(info.familyBirth);
				tvHighestSchoolValue.setText(info.highestSchool);
				tvCurrentJobValue.setText(info.currentJob);
				tvLiveWithValue.setText(info.liveWith);
				tvDependentValue.setText(info.dependent);
				tvRegNumberValue.setText(info.regNumber);

				// Each value is single-line with marquee ellipsizing; setSelected(true) is what
				// starts the marquee scrolling on a TextView that does not have focus.
				tvFamilyWithValue.setSingleLine(true);
				tvFamilyWithValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvFamilyWithValue.setSelected(true);

				tvFamilyNameValue.setSingleLine(true);
				tvFamilyNameValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvFamilyNameValue.setSelected(true);

				tvFamilyBirthValue.setSingleLine(true);
				tvFamilyBirthValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvFamilyBirthValue.setSelected(true);

				tvHighestSchoolValue.setSingleLine(true);
				tvHighestSchoolValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvHighestSchoolValue.setSelected(true);

				tvCurrentJobValue.setSingleLine(true);
				tvCurrentJobValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvCurrentJobValue.setSelected(true);

				tvLiveWithValue.setSingleLine(true);
				tvLiveWithValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvLiveWithValue.setSelected(true);

				tvDependentValue.setSingleLine(true);
				tvDependentValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvDependentValue.setSelected(true);

				tvRegNumberValue.setSingleLine(true);
				tvRegNumberValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvRegNumberValue.setSelected(true);
			}
		}
	}

	/**
	 * The stored employee number is appended straight onto the endpoint constant with no separator
	 * added here.
	 */
	private void netFamilyInfo() {
		Request request = new CarInfoRequest(this, this);
		FamilyInfoCallback listener = new FamilyInfoCallback(this);
		request.url = ServerParams.APP_USER_FAMILY_INFO + PreferenceUtils.getEmployeeNo();
		request.send(listener, 0, true, true);
	}

}
