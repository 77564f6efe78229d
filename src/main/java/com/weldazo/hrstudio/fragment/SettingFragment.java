/*
 * Runs the settings screen inside HrMainActivity. When the view is created it requests the user's
 * profile, and applyData stores the reply as the application's userSession, fills the header and,
 * when the reply names an image, requests it for applyImageData to show. The buttons swap the main
 * frame, open the password and permission screens, pick a new photo, or log out. Logout runs in
 * two steps: requestLogout first reports the service status, and logout later clears the stored
 * login state and opens the login screen. A picked photo is uploaded by refreshUi, and a
 * successful upload repeats the profile request so the header and image reload.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.PermissionPageActivity;
import com.weldazo.hrstudio.dialog.ChangePwDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.ImageUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityRequest;
import unnamed.CarDatabaseHelper;
import unnamed.ErrorLogger;
import unnamed.ErrorToaster;
import unnamed.ImageAttachment;
import unnamed.ImagePickCallback;
import unnamed.LogOffRequestCallback;
import unnamed.LoginStateStore;
import unnamed.ServiceStatusRequest;
import unnamed.SettingErrorCallback;
import unnamed.SettingImageCallback;
import unnamed.UserSession;

/**
 * Settings: the signed-in user's name, contract and profile photo, links to the profile pages, the
 * push history, the password change and the permission page, and logout. The user info reply also
 * fills BaseApplication.userSession, which the profile screens read.
 */
public class SettingFragment extends Fragment {

    /**
     * Both fields hold the same host reference and are set in onAttach and again in onCreateView;
     * the static helpers reach the host through mainActivity.
     */
    public HrMainActivity mainActivity;
    public HrMainActivity activity;
    public Context context;

    public Uri imageUri;
    public String imagePath;
    /**
     * Read by refreshUi for its bitmap, file name and MIME type; nothing is uploaded while it or
     * its bitmap is null.
     */
    public ImageAttachment imageAttachment;

    public ImageView profileView;
    public TextView nameView;
    public TextView employeeNoView;
    public TextView contractNameView;
    public TextView positionNameView;

    /**
     * Kept in a field so onDestroyView can remove it.
     */
    public OnBackPressedCallback backCallback;

    /**
     * Registered on each attach: HrMainActivity keeps this fragment, and a registration ends when
     * the fragment is destroyed on leaving settings.
     */
    public ActivityResultLauncher<String> imagePickLauncher;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The launcher is registered in onAttach because the Activity Result API requires
        // registration before the fragment is created; registering it later in the lifecycle
        // throws.
        imagePickLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ImagePickCallback(this));
        this.context = context;
        // The casts are guarded here, so a host other than HrMainActivity leaves mainActivity null
        // and the back callback does nothing.
        if (context instanceof HrMainActivity) {
            mainActivity = (HrMainActivity) context;
            activity = mainActivity;
        }

        // Back returns to the home frame.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mainActivity != null) {
                    mainActivity.changeFrame(R.id.btnHome);
                }
            }
        };
        // Passing the fragment as the lifecycle owner enables the callback only while the fragment
        // is started and drops it once the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public void onDestroyView() {
        if (backCallback != null) {
            // Removing the callback with the view means back presses no longer switch to the home
            // frame once this screen's view is gone.
            backCallback.remove();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Refreshes the host references from the attached activity before any listener below uses
        // them.
        mainActivity = (HrMainActivity) getActivity();
        activity = mainActivity;
        context = mainActivity;

        profileView = rootView.findViewById(R.id.ivProfile);
        nameView = rootView.findViewById(R.id.tvName);
        employeeNoView = rootView.findViewById(R.id.tvEmployeeNo);
        contractNameView = rootView.findViewById(R.id.tvContractName);
        positionNameView = rootView.findViewById(R.id.tvPositionName);

        // The profile pages and the push history open in the main frame.
        OnSingleClickListener frameListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The button's own id is passed as the frame to show, so each of these four ids
                // must be one that changeFrame knows.
                mainActivity.changeFrame(v.getId());
            }
        };
        rootView.findViewById(R.id.btnViewDetail).setOnClickListener(frameListener);
        rootView.findViewById(R.id.btnCareerInfo).setOnClickListener(frameListener);
        rootView.findViewById(R.id.btnFamilyInfo).setOnClickListener(frameListener);
        rootView.findViewById(R.id.btnPushHistory).setOnClickListener(frameListener);

        // The password change and the permission status page open as screens of their own.
        rootView.findViewById(R.id.btnChangePw).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mainActivity, ChangePwDialogActivity.class));
            }
        });
        rootView.findViewById(R.id.btnPermission).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(mainActivity, PermissionPageActivity.class));
            }
        });

        rootView.findViewById(R.id.ivBack).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mainActivity.changeFrame(R.id.btnHome);
            }
        });

        rootView.findViewById(R.id.btnChangeImage).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                imagePickLauncher.launch("image/*");
            }
        });

        rootView.findViewById(R.id.btnLogout).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestLogout();
            }
        });

        // Runs on every view creation, so returning to settings always refetches the profile
        // rather than reusing the stored session.
        requestUserInfo();
        return rootView;
    }

    /**
     * Asks for the user's profile; SettingErrorCallback hands Data[0] to applyData.
     */
    public void requestUserInfo() {
        Request request = new ActivityRequest(mainActivity, mainActivity);
        // The employee number is appended directly to the endpoint path, so the stored number
        // decides whose profile comes back.
        request.url = ServerParams.APP_USET_INFO + PreferenceUtils.getEmployeeNo();
        request.send(new SettingErrorCallback(this), 0, true, true);
    }

    /**
     * Logout reports the attendance service as stopped first; LogOffRequestCallback then sends the
     * log-off, and SettingRequestCallback finishes it with SettingFragmentRunnable.
     */
    public void requestLogout() {
        ServiceStatusRequest request = new ServiceStatusRequest(mainActivity);
        // The two status codes are sent as given. The actual log-off continues only in
        // LogOffRequestCallback, after this request answers.
        request.setStatus("T", "M");
        request.url = ServerParams.APP_RECORD_SERVICE_STATUS;
        request.send(new LogOffRequestCallback(this), 1, true, false);
    }

    /**
     * Stops the attendance service, clears the stored login, preferences, car records and session,
     * and opens the login screen.
     */
    public void logout() {
        // A detached fragment has no host to stop the service with or to route to the login
        // screen, so it does nothing.
        if (mainActivity == null) {
            return;
        }
        // stopService is only called when the running check reports the attendance service as
        // active.
        if (CommonUtil.isServiceRunningCheck(mainActivity)) {
            mainActivity.stopService(new Intent(mainActivity, WorkService.class));
        }
        // Each store is cleared in turn: the saved login state, the contract and permit
        // preferences, every other preference, the car records, and then the session. This happens
        // before the login screen opens, so that screen starts from a blank state.
        LoginStateStore.saveState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(mainActivity);
        new CarDatabaseHelper(mainActivity).clearAll();
        ((BaseApplication) mainActivity.getApplication()).clearSession();
        mainActivity.moveLoginActivity();
    }

    /**
     * Fills the session from the user info reply and shows its head lines. A named profile image
     * is then requested.
     */
    public static void applyData(SettingFragment fragment, JSONObject data) {
        // A fresh session replaces the old one on every reply. With org.json, optString gives ""
        // for a missing key and optBoolean gives false, so absent fields clear old values rather
        // than keeping them.
        UserSession session = new UserSession();
        session.name = data.optString("UserNameKR");
        // This is the only field with a fallback: with no EmployeeNo in the reply, the number
        // stored in preferences is shown and kept.
        session.employeeNo = data.optString("EmployeeNo", PreferenceUtils.getEmployeeNo());
        session.userId = data.optString("UserId");
        session.enterDate = data.optString("EnterDate");
        session.contractName = data.optString("ContractName");
        session.positionName = data.optString("PositionName");
        session.position = data.optString("Position");
        session.phoneNumber = data.optString("PhoneNumber");
        session.lunar = data.optBoolean("Lunar");
        session.birthDate = data.optString("BirthDay");
        session.bloodType = data.optString("BloodType");
        session.postNumber = data.optString("PostNumber");
        session.address1 = data.optString("Address1");
        session.address2 = data.optString("Address2");
        session.bankName1 = data.optString("BankName1");
        session.accountNo1 = data.optString("BankAccount1");
        session.accountHolder1 = data.optString("AccountHolder1");
        session.bankName2 = data.optString("BankName2");
        session.accountNo2 = data.optString("BankAccount2");
        session.accountHolder2 = data.optString("AccountHolder2");
        ((BaseApplication) fragment.mainActivity.getApplication()).userSession = session;

        // The views are used without a null check, so this must run while the fragment's view
        // exists.
        fragment.nameView.setText(session.name);
        fragment.employeeNoView.setText(session.employeeNo);
        fragment.contractNameView.setText(session.contractName);
        fragment.positionNameView.setText(session.positionName);

        String imageName = data.optString("UserImage");
        // With an empty UserImage, no image request is made and the current picture stays in
        // place.
        if (!TextCheckUtils.isEmpty(imageName)) {
            Request request = new ActivityRequest(fragment.mainActivity, fragment.mainActivity);
            request.url = ServerParams.APP_USER_IMAGE_INFO + imageName;
            request.send(new SettingImageCallback(fragment), 0, true, false);
        }
    }

    /**
     * Shows the profile image sent as base64, with or without a "data:...;base64," prefix.
     */
    public static void applyImageData(SettingFragment fragment, String imageData) {
        if (TextCheckUtils.isEmpty(imageData)) {
            return;
        }
        // Only text containing "base64," is passed to parseBase64. Bare base64 is decoded as it
        // is.
        if (imageData.contains("base64,")) {
            imageData = ImageUtil.parseBase64(imageData);
        }
        try {
            // Android's Base64.decode throws IllegalArgumentException on bad padding. That
            // exception is caught below, so malformed data leaves the picture unchanged.
            byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // decodeByteArray returns null for bytes that are not an image, so valid base64 of
            // non-image data is also ignored.
            if (bitmap != null) {
                fragment.showImage(bitmap);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void showImage(Bitmap bitmap) {
        // An image reply can arrive after the view is gone or before it is built, and the null
        // check skips that case.
        if (profileView != null) {
            profileView.setImageBitmap(bitmap);
        }
    }

    /**
     * Sends the picked photo as the new profile image, then reloads the user info.
     */
    public void refreshUi() {
        if (imageAttachment == null || imageAttachment.bitmap == null) {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The upload is always a JPEG at quality 80, whatever format was picked; the reported
        // MimeType still comes from the attachment.
        imageAttachment.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        Request request = new ActivityRequest(mainActivity, mainActivity);
        request.putString("FileName", imageAttachment.fileName);
        request.putString("MimeType", imageAttachment.mimeType);
        // NO_WRAP keeps the base64 on one line, with no inserted line breaks.
        request.putString("ImageData", Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
        request.url = ServerParams.APP_USER_IMAGE_EDIT;
        request.send(new Request.VolleyCallback() {
            @Override
            public void onError(VolleyError error) {
                ErrorToaster.show(error, mainActivity, 0);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // ErrorCode 0 triggers requestUserInfo, which refetches the profile and then
                    // the new image; 1 sends the user through the token-refresh login; any other
                    // code shows ErrorMsg. A reply without ErrorCode, or a failure reply without
                    // ErrorMsg, throws JSONException, which is only logged.
                    if (jsonObject.getInt("ErrorCode") == 0) {
                        requestUserInfo();
                    } else if (jsonObject.getInt("ErrorCode") == 1) {
                        mainActivity.invalidTokenRefreshLogin();
                    } else {
                        TextCheckUtils.showErrorDialog("SettingFragment", mainActivity, jsonObject.getString("ErrorMsg"));
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
        }, 1, true, true);
    }
}
