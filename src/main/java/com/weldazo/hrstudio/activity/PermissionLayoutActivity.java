/*
 * Shows a permission notice screen. onCreate checks that the OK button, the permission layout and
 * the link text are in the inflated layout, installs it, adds insets handling and gets the
 * FirebaseAnalytics instance. Pressing OK stores false through PreferenceUtils.setPermissionLayout
 * and closes the screen.
 */
package com.weldazo.hrstudio.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import unnamed.MiscHelpers;
import unnamed.TransferFunctionHelper;
import unnamed.ViewFinder;

public class PermissionLayoutActivity extends BaseActivity {

    /** 상수 */
    public static final int DEFAULT_FLAG = 0;

    /**
     * 액티비티 생성.
     * 뷰 초기화 및 Firebase 분석 도구를 설정합니다.
     *
     * @param savedInstanceState 이전 상태 데이터
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_permission_layout, null, false);
        // BID names the view to report: btnOk if that lookup fails, permissionLayout if the second
        // fails, tvLink if the third fails.
        int BID = R.id.btnOk;
        Button btnOk = ViewFinder.findChildViewById(view, R.id.btnOk);
        if (btnOk != null) {
            LinearLayout permissionLayout = ViewFinder.findChildViewById(view, R.id.permissionLayout);
            if (permissionLayout != null) {
                // The inflated root must be a RelativeLayout for this cast.
                RelativeLayout rootView = (RelativeLayout) view;
                TextView tvLink = ViewFinder.findChildViewById(view, R.id.tvLink);
                if (tvLink != null) {
                    this.setContentView(rootView);
                    // This call must follow setContentView, because findViewById looks only in the
                    // installed content.
                    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.permissionRootLayout), new MiscHelpers());
                    FirebaseAnalytics.getInstance(this);
                    final Button detailBtn = findViewById(R.id.btnOk);
                    detailBtn.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public final void onSingleClick(View v) {
                            // The preference is written before finish, so the choice is stored
                            // when the screen closes.
                            PreferenceUtils.setPermissionLayout(false);
                            finish();
                        }
                    });
                    return;
                }
                BID = R.id.tvLink;
            } else {
                BID = R.id.permissionLayout;
            }
        }

        // Reached only when one of the three views is missing; BID supplies the resource name for
        // the message.
        String actualId = view.getResources().getResourceName(BID);
        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(actualId));
    }
}
