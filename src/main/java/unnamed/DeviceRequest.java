/*
 * submit copies the dialog's form into its device object, checks type, serial number and name,
 * then builds a DeviceRequest, fills its parameters from the device and sends it. isModifyMode
 * picks the modify url with the device's idx and DeviceModifyCallback, otherwise the register url
 * and DeviceRegisterCallback.
 */
package unnamed;

import android.app.Activity;

import com.weldazo.hrstudio.dialog.DeviceDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Registers (POST) or modifies (PUT) a tracking device from the device dialog's form.
 */
public final class DeviceRequest extends Request {
    public DeviceRequest(Activity activity) {
        super(activity, activity);
    }

    public final void setDeviceParams(ComparatorHolder device) {
        // Clears parameters of an earlier send so only this device's fields go out.
        resetParams();
        putString("TrackingType", device.type);
        putString("SerialNo", device.serialNum);
        putString("TrackingName", device.name);
        putString("TrackingLocation", device.location);
        putString("SignalRange", device.range);
        putString("TrackingGroup", device.jobGroupType);
        putString("TrackingNote", device.description);
        putString("ContractIdx", device.deviceType);
        // putInt takes the value first and the key second, the reverse of putString.
        putInt(device.refContractInfoIdx, "RefContractInfoIdx");
        putString("RegEmployeeNo", PreferenceUtils.getEmployeeNo());
        putString("Major", device.major);
        putString("Minor", device.minor);
    }

    /**
     * Reads the form into the dialog's device, checks the required fields and sends it.
     */
    public static void submit(DeviceDialogActivity activity) {
        // The form is written into activity.deviceInfo before the checks, so a rejected submit
        // still leaves the edited text there; type is not read from the form and must already be
        // set.
        ComparatorHolder device = activity.deviceInfo;
        // Trimmed, so leading and trailing spaces are neither sent nor counted by the checks
        // below.
        device.serialNum = activity.serialNumEdit.getText().toString().trim();
        device.name = activity.deviceNameEdit.getText().toString().trim();
        device.location = activity.locationEdit.getText().toString().trim();
        device.description = activity.descriptionEdit.getText().toString().trim();
        // Checked in order type, serial number, name; the first missing one shows its toast and
        // returns with nothing sent. Location and description may be empty.
        if (TextCheckUtils.isEmpty(device.type)) {
            TextCheckUtils.showToastShort(activity, activity, "타입을 선택해 주세요.");
            return;
        }
        if (TextCheckUtils.isEmpty(device.serialNum)) {
            TextCheckUtils.showToastShort(activity, activity, "시리얼 번호를 입력해 주세요.");
            return;
        }
        if (TextCheckUtils.isEmpty(device.name)) {
            TextCheckUtils.showToastShort(activity, activity, "기기 이름을 입력해 주세요.");
            return;
        }
        DeviceRequest request = new DeviceRequest(activity);
        request.setDeviceParams(device);
        if (activity.isModifyMode) {
            // For example idx 7 gives APP_MODIFY_DEVICE + "7".
            request.url = ServerParams.APP_MODIFY_DEVICE + device.idx;
            // 2 here and 1 below equal Volley's Request.Method.PUT and POST.
            request.send(new DeviceModifyCallback(activity), 2, true, true);
        } else {
            request.url = ServerParams.APP_REGIST_DEVICE;
            request.send(new DeviceRegisterCallback(activity), 1, true, true);
        }
    }
}
