/*
 * Single-click listener shared by four screens. action picks the behaviour, and target must be the
 * matching screen object because each branch casts it. Action 0 checks a new login id for
 * duplicates on the server, 1 forwards a tab click to the car-info fragment and 2 closes the sign
 * screen. Any other value starts a current-location lookup for temporary user registration.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.SignActivity;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.dialog.ChangeIdDialogActivity;
import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class SingleClickActionListener extends OnSingleClickListener {
    public final int action;
    public final Object target;

    public SingleClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onSingleClick(View v) {
        switch (action) {
            case 0:
                ChangeIdDialogActivity changeIdDialog = (ChangeIdDialogActivity) target;
                // Cleared before any check, so the flag is false even when the input is refused
                // below.
                changeIdDialog.duplicateChecked = false;
                // A true result from checkEdit means the input is refused, and only the warning
                // toast is shown.
                if(TextCheckUtils.checkEdit(changeIdDialog.newIdInput))
                    TextCheckUtils.showToastShort(changeIdDialog, changeIdDialog.getApplicationContext(), changeIdDialog.getApplicationContext().getResources().getString(R.string.input_id_warning));
                else {
                    Request request = new DuplicateIdRequest(changeIdDialog.getApplicationContext(), changeIdDialog);
                    ChangeIdCallback callback = new ChangeIdCallback(changeIdDialog);
                    // Because of Uri.encode, an id of "a b" goes out as "a%20b".
                    String id = changeIdDialog.newIdInput.getText().toString();
                    // The entered id is encoded and appended after the DUPLICATE_ID path.
                    request.url = StringConcat.append(new StringBuilder(), ServerParams.DUPLICATE_ID, Uri.encode(id));
                    request.send(callback, 0, true, true);
                }
                break;
            case 1:
                ManagementCarInfoFragment fragment = (ManagementCarInfoFragment) target;
                // The clicked view's id tells the fragment which tab was chosen.
                fragment.onTabSelected(v.getId());
                break;
            case 2:
                SignActivity signActivity = (SignActivity) target;
                signActivity.finish();
                break;
            default:
                TempUserRegistActivity tempUserRegistActivity = (TempUserRegistActivity) target;
                // Cleared before each lookup, so an older location is not left in place while the
                // new one is fetched.
                tempUserRegistActivity.lastLocation = null;
                // The fused client is created on the first click and reused on later clicks.
                if(tempUserRegistActivity.locationClient == null)
                    tempUserRegistActivity.locationClient = LocationServices.getFusedLocationProviderClient(tempUserRegistActivity);
                LocationManager locationManager = (LocationManager) tempUserRegistActivity.getSystemService(Context.LOCATION_SERVICE);
                // Without a LocationManager only a short toast is shown and no lookup starts.
                if (locationManager == null)
                    TextCheckUtils.showToastShort(tempUserRegistActivity, tempUserRegistActivity, "잠시 후에 다시 시도해 주세요.");
                else {
                    LastLocationListener lastLocationListener = new LastLocationListener(tempUserRegistActivity, locationManager);
                    // A null cancellation token means the request cannot be cancelled. Failures
                    // call the same listener with null, so one handler covers both outcomes.
                    tempUserRegistActivity.locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).addOnSuccessListener(lastLocationListener)
                            .addOnFailureListener(e -> lastLocationListener.onSuccess(null));
                }
        }
    }
}
