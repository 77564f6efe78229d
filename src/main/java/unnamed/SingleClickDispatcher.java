/*
 * Single-click listener shared by several screens: the type code given at construction selects how
 * target is cast and which action runs. Codes 0 to 4 close a dialog, switch a tab, sort or reverse
 * a device list, start a device scan, or clear a signature drawing. Any other code validates and
 * submits a temporary user registration. Type and target must be paired correctly, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.graphics.Path;
import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.activity.SignActivity;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.dialog.ChangeIdDialogActivity;
import com.weldazo.hrstudio.dialog.ScanDeviceDialogActivity;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.widget.DrawingView;

import java.util.ArrayList;
import java.util.Collections;

public final class SingleClickDispatcher extends OnSingleClickListener {
    public final Object target;
    /**
     * Selects the branch in onSingleClick; nothing checks it against target's class.
     */
    public final int type;

    public SingleClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (this.type) {
            case 0:
                ((ChangeIdDialogActivity) this.target).finish();
                return;
            case 1:
                ((ManagementCarInfoFragment) this.target).onTabSelected(view.getId());
                return;
            case 2:
                // Sorting with DEVICE_ORDER happens only while isDeviceLoaded is false, and the
                // adapter is notified after every change so the list redraws.
                RegistDeviceActivity registDeviceActivity = (RegistDeviceActivity) this.target;
                ArrayList deviceList = registDeviceActivity.deviceList;
                // First click sorts the list, later clicks toggle its order.
                if (registDeviceActivity.isDeviceLoaded) {
                    Collections.reverse(deviceList);
                    registDeviceActivity.deviceAdapter.notifyDataSetChanged();
                    return;
                }
                Collections.sort(deviceList, ComparatorHolder.DEVICE_ORDER);
                registDeviceActivity.deviceAdapter.notifyDataSetChanged();
                registDeviceActivity.isDeviceLoaded = true;
                return;
            case 3:
                ScanDeviceDialogActivity scanDeviceDialogActivity = (ScanDeviceDialogActivity) this.target;
                // The progress dialog is shown before the request type is checked: "B" starts a
                // Bluetooth scan, "W" a Wi-Fi scan, and any other value shows only the dialog.
                scanDeviceDialogActivity.progressDialog.show();
                if (scanDeviceDialogActivity.requestType.equals("B")) {
                    scanDeviceDialogActivity.scanBluetooth();
                    return;
                } else if (scanDeviceDialogActivity.requestType.equals("W")) {
                    scanDeviceDialogActivity.scanWifi();
                    return;
                } else {
                    return;
                }
            case 4:
                DrawingView drawingView = ((SignActivity) this.target).drawingView;
                // Resets the stroke flag, path, recorded points and last touch coordinates, then
                // postInvalidate schedules a redraw of the emptied view.
                drawingView.touchStarted = false;
                drawingView.path = new Path();
                drawingView.xPoints.clear();
                drawingView.yPoints.clear();
                drawingView.upX = 0.0f;
                drawingView.upY = 0.0f;
                drawingView.postInvalidate();
                return;
            default:
                TempUserRegistActivity tempUserRegistActivity = (TempUserRegistActivity) this.target;
                // The name is checked before the phone number, so each click shows at most one
                // toast, and the auth request is sent only when both checks pass.
                if (TextCheckUtils.checkEdit(tempUserRegistActivity.binding.nameEditText)) {
                    TextCheckUtils.showToastShort(tempUserRegistActivity, tempUserRegistActivity.getApplicationContext(), "이름을 입력해 주세요.");
                    return;
                } else if (TextCheckUtils.checkEdit(tempUserRegistActivity.binding.phoneEditText)) {
                    TextCheckUtils.showToastShort(tempUserRegistActivity, tempUserRegistActivity.getApplicationContext(), tempUserRegistActivity.getApplicationContext().getResources().getString(R.string.input_phoneNumber_warning));
                    return;
                } else {
                    PhoneNumberRequest phoneNumberRequest = new PhoneNumberRequest(tempUserRegistActivity.getApplicationContext(), tempUserRegistActivity);
                    // The phone number is trimmed before it is sent; the name is sent as typed.
                    phoneNumberRequest.setUserInfo(tempUserRegistActivity.binding.nameEditText.getText().toString(), tempUserRegistActivity.binding.phoneEditText.getText().toString().trim());
                    phoneNumberRequest.requestAuth(new SendAuthCallback(tempUserRegistActivity), "00000000000000000000");
                    return;
                }
        }
    }
}
