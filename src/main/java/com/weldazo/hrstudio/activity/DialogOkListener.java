/*
 * Handles OK on the external car dialog for one plate. A non-empty memo is written into that
 * plate's stored send record, and both static plate trackers are cleared so the same plate can be
 * handled again. The dialog is then dismissed while the activity is alive.
 */
package com.weldazo.hrstudio.activity;

import com.weldazo.hrstudio.dialog.ExtenalCarDialogActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import unnamed.CarCheckRecord;

public final class DialogOkListener implements ExtenalCarDialogActivity.OnDialogOkButtonClickListener {


    public final CheckRegistCarActivity activity;

    /**
     * Fixed when the dialog is shown, so a memo always goes to the plate that opened it.
     */
    public final String plateNumber;

    public DialogOkListener(CheckRegistCarActivity activity, String str) {
        this.activity = activity;
        this.plateNumber = str;
    }

    @Override
    public final void onDialogOkButtonClick() {
        String memoText = "";
        CarCheckRecord sendInfo;

        // 메모 텍스트 가져오기
        if (activity.externalCarDialog.memoEdit != null) {
            memoText = activity.externalCarDialog.memoEdit.getText().toString();
        }

        // 메모가 있으면 데이터 저장
        if (TextCheckUtils.isEmpty(memoText) == false) {
            // Looks up the record saved by saveRecognition. If none exists, the memo is dropped.
            sendInfo = activity.carStore.getSendInfoByNum(plateNumber);
            if (sendInfo != null) {
                sendInfo.carMemo = memoText;
                activity.carStore.saveSendInfo(sendInfo);
            }

            // 마지막 감지/저장 번호판 초기화
            CheckRegistCarActivity.lastDetectedPlate = ""; //가장 마지막으로 감지한 번호판
            CheckRegistCarActivity.lastSavedPlate = ""; //가장 마지막으로 저장한 번호판
        }

        // 다이얼로그 닫기
        if(activity.externalCarDialog != null && activity.externalCarDialog.isShowing())
        {
            try {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.externalCarDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
