/*
 * Shows the signed-in user's profile, read from the application's UserSession, and opens dialog
 * activities for related records and changes. onCreateView binds the views and copies the session
 * fields into them once. onResume re-reads the session and refreshes only the user ID and phone
 * number, which the two change dialogs can alter. A back-press callback is registered in onAttach
 * and removed in onDestroyView, and the back image also returns home. Five buttons route through
 * onClick, while ID and phone changes use their own single-click listeners.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.dialog.CareerInfoDialogActivity;
import com.weldazo.hrstudio.dialog.ChangeIdDialogActivity;
import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.dialog.EduInfoDialogActivity;
import com.weldazo.hrstudio.dialog.FamilyInfoDialogActivity;
import com.weldazo.hrstudio.dialog.RecordInfoDialogActivity;
import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

import unnamed.UserSession;
import androidx.activity.OnBackPressedCallback;

public class UserInfoDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach only when the context is an HrMainActivity, and set again in onCreateView by
     * casting getActivity.
     */
    public HrMainActivity mainActivity;
    /**
     * Reference to the application's session object, fetched in onCreateView and again in
     * onResume.
     */
    public UserSession userInfo;

    public TextView nameView;
    public TextView employeeNoView;
    public TextView userIdView;
    public TextView enterDateView;
    public TextView contractNameView;
    public TextView positionNameView;
    public TextView positionView;
    public TextView phoneNumberView;
    public TextView birthView;
    public TextView bloodTypeView;
    public TextView postNumberView;
    public TextView addressView;
    public TextView bankAccount1View;
    public TextView bankAccount2View;

    public Button academicInfoButton;
    public Button recordInfoButton;
    public Button careerInfoButton;
    public Button familyInfoButton;
    public Button requestInfoChangeButton;
    public Button userIdChangeButton;
    public Button phoneNumberChangeButton;

    public ImageView backImageView;

    /**
     * Kept in a field so onDestroyView can remove it.
     */
    public OnBackPressedCallback backCallback;

    /**
     * Opens ChangeIdDialogActivity; the new ID appears on return because onResume rewrites
     * userIdView.
     */
    public final OnSingleClickListener idChangeClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Intent intent = new Intent(getContext(), ChangeIdDialogActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Opens ChangePhoneNumberDialogActivity; onResume rewrites phoneNumberView on return.
     */
    public final OnSingleClickListener phoneChangeClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Intent intent = new Intent(getContext(), ChangePhoneNumberDialogActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Left unset for other hosts; the back handler then falls back to checking getActivity.
        if (context instanceof HrMainActivity) {

            mainActivity = (HrMainActivity) context;
        }

        // 백키
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // 백키 리스너
                if (mainActivity != null) {

                    // Back returns to the frame selected by btnHome.
                    mainActivity.changeFrame(R.id.btnHome);
                } else {

                    // Fallback when onAttach did not get an HrMainActivity; for any other host,
                    // back does nothing.
                    if (getActivity() instanceof HrMainActivity) {

                        HrMainActivity activity = (HrMainActivity) getActivity();
                        activity.changeFrame(R.id.btnHome);
                    }
                }
            }
        };
        // Registered with the fragment as lifecycle owner and removed explicitly in onDestroyView.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View rootView = inflater.inflate(R.layout.fragment_detail_info, container, false);
        // The cast throws ClassCastException for a non-HrMainActivity host and replaces the value
        // set in onAttach.
        mainActivity = (HrMainActivity) getActivity();
        // Session values are copied into the views here; ID and phone number are refreshed in onResume.
        userInfo = ((BaseApplication) getActivity().getApplication()).userSession;
        nameView = rootView.findViewById(R.id.tvName);
        employeeNoView = rootView.findViewById(R.id.tvEmployeeNo);
        userIdView = rootView.findViewById(R.id.tvUserId);
        enterDateView = rootView.findViewById(R.id.tvEnterDate);
        contractNameView = rootView.findViewById(R.id.tvContractName);
        positionNameView = rootView.findViewById(R.id.tvPositionName);
        positionView = rootView.findViewById(R.id.tvPosition);
        phoneNumberView = rootView.findViewById(R.id.tvPhoneNumber);
        birthView = rootView.findViewById(R.id.tvBirth);
        bloodTypeView = rootView.findViewById(R.id.tvBloodType);
        postNumberView = rootView.findViewById(R.id.tvPostNumber);
        addressView = rootView.findViewById(R.id.tvAddress);
        bankAccount1View = rootView.findViewById(R.id.tvBankAccount1);
        bankAccount2View = rootView.findViewById(R.id.tvBankAccount2);
        academicInfoButton = rootView.findViewById(R.id.btnMyAcademicInfo);
        recordInfoButton = rootView.findViewById(R.id.btnRecordInfo);
        careerInfoButton = rootView.findViewById(R.id.btnCareerInfo);
        familyInfoButton = rootView.findViewById(R.id.btnFamilyInfo);
        userIdChangeButton = rootView.findViewById(R.id.btnUserIdChange);
        phoneNumberChangeButton = rootView.findViewById(R.id.btnNumberChange);
        requestInfoChangeButton = rootView.findViewById(R.id.btnRequestInfoChange);
        backImageView = rootView.findViewById(R.id.ivBack);
        // These five buttons share this fragment's onClick; the ID and phone buttons use their own
        // listeners.
        academicInfoButton.setOnClickListener(this);
        recordInfoButton.setOnClickListener(this);
        careerInfoButton.setOnClickListener(this);
        familyInfoButton.setOnClickListener(this);
        requestInfoChangeButton.setOnClickListener(this);
        userIdChangeButton.setOnClickListener(idChangeClickListener);
        phoneNumberChangeButton.setOnClickListener(phoneChangeClickListener);
        // The back image goes home directly through mainActivity, without the fallback the
        // back-press handler has.
        backImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                mainActivity.changeFrame(R.id.btnHome);
            }
        });

        // 이름, 사번
        nameView.setText(userInfo.name);                                                                                                // 이름
        employeeNoView.setText(userInfo.employeeNo);                                                                                    // 사번
        userIdView.setText(userInfo.userId);                                                                                       // 아이디
        enterDateView.setText(userInfo.enterDate);                                                                             // 입사일
        contractNameView.setText(userInfo.contractName);                                                                             // 소속거래처
        positionNameView.setText(userInfo.positionName);                                                                              // 직무명
        positionView.setText(userInfo.position);                                                                                    // 직무
        phoneNumberView.setText(userInfo.phoneNumber);                                                                                     // 전화번호
        // The birth date is followed by an ideographic space (U+3000) and a label chosen by
        // userInfo.lunar; true appends "음력", false appends "양력".
        birthView.setText(userInfo.lunar? userInfo.birthDate+"\u3000음력" : userInfo.birthDate+"\u3000양력");                                           // 생년월일
        bloodTypeView.setText(userInfo.bloodType);                                                                                // 혈액형
        postNumberView.setText(userInfo.postNumber);                                                                                // 우편번호
        addressView.setText(userInfo.address1 + "\u3000" + userInfo.address2);                                                             // 주소
        // Bank name, account number and holder are joined with ideographic spaces into one line.
        bankAccount1View.setText(userInfo.bankName1 + "\u3000" + userInfo.accountNo1 + "\u3000" + userInfo.accountHolder1);          // 계좌1
        bankAccount2View.setText(userInfo.bankName2 + "\u3000" + userInfo.accountNo2 + "\u3000" + userInfo.accountHolder2);          // 계좌2
        // Single line with marquee lets long account text scroll instead of wrapping; setSelected
        // starts the scrolling.
        bankAccount1View.setSingleLine(true);
        bankAccount1View.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        bankAccount1View.setSelected(true);

        bankAccount2View.setSingleLine(true);
        bankAccount2View.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        bankAccount2View.setSelected(true);

        addressView.setSingleLine(true);
        addressView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // Marquee 동작을 위해 필요
        addressView.setSelected(true);


        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Each case opens its dialog activity with no extras; the btnClose case hands the id to
        // changeFrame.
        switch (v.getId()) {

            case R.id.btnMyAcademicInfo:

                Intent intentEduInfo = new Intent(getContext(), EduInfoDialogActivity.class);
                startActivity(intentEduInfo);
                break;
            case R.id.btnRecordInfo:

                Intent intentRecord = new Intent(getContext(), RecordInfoDialogActivity.class);
                startActivity(intentRecord);
                break;
            case R.id.btnCareerInfo:

                Intent intentCareer = new Intent(getContext(), CareerInfoDialogActivity.class);
                startActivity(intentCareer);
                break;
            case R.id.btnFamilyInfo:

                Intent intentFamily = new Intent(getContext(), FamilyInfoDialogActivity.class);
                startActivity(intentFamily);
                break;
            case R.id.btnRequestInfoChange :

                Intent intentRequest = new Intent(getContext(), RequestModifyInfoDialogActivity.class);
                startActivity(intentRequest);
                break;
            case R.id.btnClose :

                mainActivity.changeFrame(v.getId());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reading the session shows values changed by the dialogs; fields other than ID and
        // phone keep what onCreateView wrote.
        userInfo = ((BaseApplication) requireActivity().getApplication()).userSession;
        userIdView.setText(userInfo.userId);
        phoneNumberView.setText(userInfo.phoneNumber);
    }

    @Override
    public void onDestroyView() {

        // Removing the callback here stops it from handling back presses while the fragment exists
        // without a view.
        if (backCallback != null) {

            backCallback.remove();
        }
        super.onDestroyView();
    }
}
