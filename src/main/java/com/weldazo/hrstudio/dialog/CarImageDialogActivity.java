/*
 * Shows a single car picture in a viewer layout. With a file name and an index other than -1, it
 * requests the image from the server through CarImageRequest and CarImageCallback. Otherwise,
 * given a car number, it shows a locally generated waiting-car bitmap and reveals the close
 * button. forceLogout clears the stored login and returns to LoginActivity.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import unnamed.CarImageCallback;
import unnamed.CarImageRequest;
import unnamed.LoginStateStore;

public class CarImageDialogActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    public ImageView closeButton;
    public ImageView mainImageView;
    public int carIndex;
    public String fileName;
    public String carNumber;

    /**
     * Shows a re-login toast and stops WorkService first if it runs. It then clears the stored
     * login state, preferences, the local database and the application session, opens
     * LoginActivity and finishes.
     */
    public static void forceLogout(CarImageDialogActivity dialogActivity) {
        CarDatabaseHelper dbHelper = new CarDatabaseHelper(dialogActivity);
        TextCheckUtils.showToastShort(dialogActivity, dialogActivity, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(dialogActivity)) {
            dialogActivity.stopService(new Intent(dialogActivity, WorkService.class));
        }
        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(dialogActivity);
        dbHelper.clearAll();
        ((BaseApplication) dialogActivity.getApplicationContext()).clearSession();
        dialogActivity.startActivity(new Intent(dialogActivity, LoginActivity.class));
        dialogActivity.finish();
    }

    /**
     * Has the public void method(View) shape that a layout onClick attribute requires.
     */
    public void finishPage(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_viewer);
        if(getIntent() == null) {
            finish();
        }
        carIndex = getIntent().getIntExtra("IDX", 0);
        fileName = getIntent().getStringExtra("FILE_NAME");
        carNumber = getIntent().getStringExtra("CAR_NUM");

        new CarDatabaseHelper(this);
        closeButton = findViewById(R.id.btnClose);
        // Hidden by default; only the car-number path shows it.
        closeButton.setVisibility(View.GONE);
        mainImageView = findViewById(R.id.main_image_view);

        // getIntExtra returns 0 when IDX is absent, so that case still passes the -1 check and
        // requests index 0 when a file name is present. For IDX 12 and FILE_NAME "a.jpg", the URL
        // is the download base followed by 12?filename=a.jpg.
        if(!TextCheckUtils.isEmpty(fileName) && carIndex != -1) {
            Request request = new CarImageRequest(this, this);
            Request.VolleyCallback callback = new CarImageCallback(this);
            String idx = Integer.toString(carIndex);
            request.url = ServerParams.APP_DOWNLOAD_CAR_INFO_IMAGE + idx + "?filename=" + fileName;
            request.send(callback, DEFAULT_INT, true, true);
        } else if (!TextCheckUtils.isEmpty(carNumber)) {
            closeButton.setVisibility(View.VISIBLE);
            mainImageView.setImageBitmap(CommonUtil.getWaitingCarBitmap(carNumber));
        }
    }
}
