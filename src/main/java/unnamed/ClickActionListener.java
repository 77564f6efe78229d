/*
 * Routes one click to one of four actions chosen by kind, and each action casts target to the
 * screen it works on. Kind 0 checks a phone-change form and posts the change request. Kind 1 sends
 * the fragment's waiting-car list. Kind 2 sorts a device list on the first click and reverses it
 * on later clicks. Any other kind finishes the target activity, and request results arrive later
 * through the callbacks passed to each post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.dialog.ChangePhoneNumberDialogActivity;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public final class ClickActionListener extends OnSingleClickListener {
    // Selects which click action onSingleClick performs.
    public final int kind;
    /**
     * Screen the action works on. Its runtime type must match kind (0
     * ChangePhoneNumberDialogActivity, 1 ManagementCarInfoFragment, 2 RegistDeviceActivity,
     * anything else TempUserRegistActivity), or the cast in onSingleClick throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come in the order target, then kind.
     */
    public ClickActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onSingleClick(View v) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ChangePhoneNumberDialogActivity context = (ChangePhoneNumberDialogActivity) obj;
                // The checks run in order, and the first one that fails shows a toast and ends the
                // click. A request is sent only when both fields pass checkEdit and the code
                // matches.
                if (TextCheckUtils.checkEdit(context.phoneNumberInput)) {
                    TextCheckUtils.showToastShort(context, context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.input_phoneNumber_warning));
                    return;
                } else if (TextCheckUtils.checkEdit(context.authNumInput)) {
                    TextCheckUtils.showToastShort(context, context.getApplicationContext(), context.getApplicationContext().getResources().getString(R.string.input_authNum_warning));
                    return;
                } else if (!context.authNumInput.getText().toString().equals(context.lastAuthTime)) {
                    TextCheckUtils.showToastShort(context, context.getApplicationContext(), "인증번호가 올바르지 않습니다.");
                    return;
                } else {
                    PhoneNumberChangeRequest phonenumberChangeRequest = new PhoneNumberChangeRequest(context.getApplicationContext(), context);
                    String name = PreferenceUtils.getUserNameKr();
                    String oldNumber = context.userInfo.phoneNumber;
                    // The input is typed without its leading 010, so entering 12345678 sends
                    // 01012345678 as the new number.
                    String number = "010" + context.phoneNumberInput.getText().toString().trim();
                    String phoneNumber = context.authNumInput.getText().toString();
                    // Params are cleared before the four values are added.
                    phonenumberChangeRequest.resetParams();
                    phonenumberChangeRequest.putString("UserName", name);
                    phonenumberChangeRequest.putString("OldNumber", oldNumber);
                    phonenumberChangeRequest.putString("Number", number);
                    phonenumberChangeRequest.putString("AuthMessage", phoneNumber);
                    PhoneChangeCallback phoneChangeCallBack = new PhoneChangeCallback(context);
                    // The employee number is appended directly to the endpoint path.
                    phonenumberChangeRequest.url = ServerParams.APP_CHANGE_PHONENUMBER + PreferenceUtils.getEmployeeNo();
                    phonenumberChangeRequest.post(phoneChangeCallBack, 2, true, true);
                    return;
                }
            case 1:
                ManagementCarInfoFragment fragment = (ManagementCarInfoFragment) obj;
                // The runnable is queued on the main looper, so it runs after this click handler
                // returns, while the button below is disabled at once.
                new Handler(Looper.getMainLooper()).post(new CarInfoFragmentRunnable(fragment, 0));
                fragment.sendCarInfoButton.setClickable(false);
                try {
                    JSONArray parkingCarInfoList = fragment.buildWaitingCarJson();
                    CheckingParkingRequest waitingCarRequest = new CheckingParkingRequest(fragment.activity, fragment.activity);
                    // Total carries the array's length, so the server gets the count alongside the
                    // items in Data. An empty list sends Total 0 with an empty array.
                    int itemCount = parkingCarInfoList.length();
                    waitingCarRequest.resetParams();
                    waitingCarRequest.putInt(itemCount, "Total");
                    waitingCarRequest.putJsonArray("Data", parkingCarInfoList);
                    CarInfoRefreshCallback carfInfoRefreshCallback = new CarInfoRefreshCallback(fragment);
                    String phoneNumberBack = PreferenceUtils.getUserRefContractIdx();
                    // The endpoint ends with the user's reference contract index.
                    waitingCarRequest.url = new StringBuilder().append(ServerParams.APP_CHECKING_PARKING_CAR_ALL_DATA).append(phoneNumberBack).toString();
                    waitingCarRequest.post(carfInfoRefreshCallback, 1, true, true);
                    return;
                } catch (JSONException e) {
                    ErrorLogger.logError(e);
                    return;
                }
            case 2:
                RegistDeviceActivity registDeviceActivity = (RegistDeviceActivity) obj;
                // The first click sorts by GROUP_ORDER and sets isGroupLoaded. Each later click
                // only reverses the current order, so [A, B, C] becomes [C, B, A] and then goes
                // back again.
                if (registDeviceActivity.isGroupLoaded) {
                    Collections.reverse(registDeviceActivity.deviceList);
                    registDeviceActivity.deviceAdapter.notifyDataSetChanged();
                    return;
                }
                Collections.sort(registDeviceActivity.deviceList, ComparatorHolder.GROUP_ORDER);
                registDeviceActivity.deviceAdapter.notifyDataSetChanged();
                registDeviceActivity.isGroupLoaded = true;
                return;
            // Every kind other than 0, 1 or 2 ends up here, negative values included.
            default:
                ((TempUserRegistActivity) obj).finish();
                return;
        }
    }
}
