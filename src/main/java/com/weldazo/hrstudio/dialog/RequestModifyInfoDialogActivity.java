/*
 * Lets the user write a change request, optionally attach an image picked with the system photo
 * picker, and send it to the server under the current employee number. onCreate binds the views,
 * hides the file-name and delete views until something sets them, registers the picker launcher,
 * and gives each button a listener that receives this activity. submitRequest builds the request
 * body from the edit text and a server file name. decodeSampledBitmap decodes an image file at
 * reduced size. logout clears the stored login state and returns to LoginActivity.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.AttachFileClickListener;
import unnamed.ActionClickListener;
import unnamed.CancelButtonClickListener;
import unnamed.CarDatabaseHelper;
import unnamed.CloseClickListener;
import unnamed.ImageAttachment;
import unnamed.ImagePickResultCallback;
import unnamed.LoginStateStore;
import unnamed.ModifyInfoRequest;
import unnamed.ModifyInfoResponseCallback;

public class RequestModifyInfoDialogActivity extends BaseActivity {

    public static final int DEFAULT_CODE                            = 0;

    public EditText contentEdit;
    public TextView fileNameView;
    public ImageView deleteFileView;
    public Button attachFileButton;
    public Button submitButton;
    public Button cancelButton;

    /**
     * Registered in onCreate. Launching it opens the photo picker, and the result goes to
     * ImagePickResultCallback.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;

    public ImageAttachment imageAttachment  = null;
    public String fileKey                   = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_request_modify_info);

        contentEdit = findViewById(R.id.etContent);
        fileNameView = findViewById(R.id.tvFileName);
        deleteFileView = findViewById(R.id.ivDeleteFile);
        submitButton = findViewById(R.id.btnRequestInfo);
        attachFileButton = findViewById(R.id.btnAttachFile);
        cancelButton = findViewById(R.id.btnCancel);

        // INVISIBLE keeps the file-name view's space in the layout, while GONE removes the delete
        // icon entirely until it is shown.
        fileNameView.setVisibility(View.INVISIBLE);
        deleteFileView.setVisibility(View.GONE);
        attachFileButton.setOnClickListener(new AttachFileClickListener(this));

        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state, so it belongs in onCreate; registering later throws IllegalStateException.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ImagePickResultCallback(this));

        cancelButton.setOnClickListener(new CloseClickListener(this, 3));
        deleteFileView.setOnClickListener(new CancelButtonClickListener(this, 2));
        submitButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    /**
     * Runs the same teardown as the record dialog: toast, stop WorkService if running, reset
     * stored login values, clear the database and session, then open LoginActivity and finish.
     */
    public static void logout(RequestModifyInfoDialogActivity requestModifyInfoDialogActivity) {
        CarDatabaseHelper helper = new CarDatabaseHelper(requestModifyInfoDialogActivity);

        String message = "다시 로그인 해 주세요.";
        TextCheckUtils.showToastShort(requestModifyInfoDialogActivity, requestModifyInfoDialogActivity, message);

        if(CommonUtil.isServiceRunningCheck(requestModifyInfoDialogActivity)) {
            Intent intent = new Intent(requestModifyInfoDialogActivity, WorkService.class);
            requestModifyInfoDialogActivity.stopService(intent);
        }

        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(requestModifyInfoDialogActivity);
        helper.clearAll();

        ((BaseApplication) requestModifyInfoDialogActivity.getApplicationContext()).clearSession();

        requestModifyInfoDialogActivity.startActivity(new Intent(requestModifyInfoDialogActivity, LoginActivity.class));
        requestModifyInfoDialogActivity.finish();
    }

    public static void submitRequest(RequestModifyInfoDialogActivity requestModifyInfoDialogActivity, String sServerFileName) {
        // AttachedFile is true when TextCheckUtils.isEmpty reports the name as not empty. The name
        // itself is sent exactly as given, even when empty.
        boolean isAttachedFile = !TextCheckUtils.isEmpty(sServerFileName);

        // The request gets the application context plus this activity.
        Request request = new ModifyInfoRequest(requestModifyInfoDialogActivity.getApplicationContext(), requestModifyInfoDialogActivity);

        // resetParams runs before the puts so that values from any earlier use of the request do
        // not carry into this one.
        String requestContent = requestModifyInfoDialogActivity.contentEdit.getText().toString();

        //파라미터 초기화
        request.resetParams();

        //파라미터 설정
        request.putString("PostBody", requestContent);
        request.putBoolean("AttachedFile", isAttachedFile);
        request.putString("AttachedServerFileName", sServerFileName);

        //콜백 생성
        ModifyInfoResponseCallback callback = new ModifyInfoResponseCallback(requestModifyInfoDialogActivity);

        //서버 연결
        String url = ServerParams.APP_REQUEST_DETAIL_INFO + PreferenceUtils.getEmployeeNo();
        request.url = url;
        request.send(callback, 2, true, true);
    }

    /**
     * 이미지 파일을 다운사이징 하는 메소드 
     */
    public static Bitmap decodeSampledBitmap(File aFile) throws Exception {
        Bitmap out = null;

        try {
            int inSampleSize = 1;
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels. If the header cannot be read, they stay at -1, the loop below
            // never halves, and the sample size stays 1.
            o.inJustDecodeBounds = true;

            try (FileInputStream inputStream = new FileInputStream(aFile)) {
                BitmapFactory.decodeStream(inputStream, null, o);
            }
            int width_tmp = o.outWidth;
            int height_tmp = o.outHeight;

            while (true) {
                // The dimensions are halved while both halves stay at least 800. For example,
                // 4000x3000 becomes 2000x1500 with inSampleSize 2; the next halving would give a
                // height of 750, so the loop stops there. Any image with a side under 1600 is
                // decoded at full size.
                if ((width_tmp / 2 >= 800) && (height_tmp / 2 >= 800)) {
                    width_tmp /= 2;
                    height_tmp /= 2;
                    inSampleSize *= 2;
                    continue;
                }
                break;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            // A fresh stream is opened because the first pass consumed the previous one.
            // decodeStream returns null if the data cannot be decoded, and that null is returned.
            try (FileInputStream inputStream = new FileInputStream(aFile)) {
                out = BitmapFactory.decodeStream(inputStream, null, options);
            }
        } catch (FileNotFoundException e) {
            throw new Exception("[media_generateBitmapFromFile() - FileNotFoundException]: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new Exception("[media_generateBitmapFromFile()]: " + e.getMessage(), e);
        }

        return out;
    }
}
