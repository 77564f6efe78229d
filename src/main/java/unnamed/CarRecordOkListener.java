/*
 * When the dialog's OK button is pressed, fetches the car check record for the stored plate number
 * from the activity's car store, sets its memo to the entered text and saves it back.
 */
package unnamed;

import com.weldazo.hrstudio.activity.CheckRegistCarActivity;
import com.weldazo.hrstudio.dialog.SaveImageDialog;

/**
 * 차량번호에 해당하는 Record 찾아서 Memo 저장
 */
public final class CarRecordOkListener implements SaveImageDialog.OnDialogOkButtonClickListener {

    public final CheckRegistCarActivity activity;
    public final String plateNumber;

    public CarRecordOkListener(CheckRegistCarActivity activity, String plateNumber) {
        this.activity = activity;
        this.plateNumber = plateNumber;
    }

    @Override
    public final void onOkClick(String memo) {
        CarCheckRecord carCheckRecord = activity.carStore.getSendInfoByNum(plateNumber);
        // If the store has no record for this plate, the memo is dropped without any message.
        if (carCheckRecord != null) {
            carCheckRecord.carMemo = memo;
            activity.carStore.saveSendInfo(carCheckRecord);
        }
    }
}
