/*
 * Handles clicks for three screens, picking the branch by the type code given at construction.
 * Type 0 validates the phone-number change form and sends the request, type 1 shows a date picker,
 * and any other type finds a location for a work dialog. The target is cast to the screen type
 * that matches the code, so a mismatched pair throws ClassCastException on click. For the
 * location, HrMainActivity's current location is used first, then the last known GPS fix, then the
 * network fix, and the coordinates reach the range listener as decimal strings.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;
import com.weldazo.hrstudio.activity.ChangePhonenumberActivity;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class ActivityClickHandler extends OnSingleClickListener {
   /**
    * Chooses the branch in onSingleClick: 0, 1, or any other value for the location check.
    */
   public final int type;
   /**
    * Cast in onSingleClick to ChangePhonenumberActivity, DatePickerDialog or
    * WorkAroundCheckDialogActivity according to type, so it must match the type code.
    */
   public final Object target;

   public ActivityClickHandler(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onSingleClick(View view) {
      switch (this.type) {
         case 0:
            ChangePhonenumberActivity activity = (ChangePhonenumberActivity)this.target;
            String message;
            PhoneNumberRequest request;
            // The checks run in order and the first one that reports true shows its own toast and
            // ends the click. The request is built only when name, old number and new number all
            // pass and the two numbers differ.
            if (TextCheckUtils.checkEdit(activity.binding.nameEdit)) {
               message = "이름을 입력해 주세요.";
               TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
            } else if (TextCheckUtils.checkEdit(activity.binding.oldPhoneEdit)) {
               message = "기존 휴대폰 번호를 입력해 주세요.";
               TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
            } else if (TextCheckUtils.checkEdit(activity.binding.newPhoneEdit)) {
               message = "변경할 휴대폰 번호를 입력해 주세요.";
               TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
            } else if (activity.binding.oldPhoneEdit.getText().toString().equals(activity.binding.newPhoneEdit.getText().toString())) {
               message = "변경하려는 휴대폰 번호가 동일합니다.";
               TextCheckUtils.showToastShort(activity, activity.getApplicationContext(), message);
            } else {
               request = new PhoneNumberRequest(activity.getApplicationContext(), activity);
               // The name and the new number are trimmed before they go on the request.
               request.setNameAndPhone(activity.binding.nameEdit.getText().toString().trim(), activity.binding.newPhoneEdit.getText().toString().trim());
               PhoneNumberChangeCallback callback = new PhoneNumberChangeCallback(activity);
               // The old number is appended as typed, so the URL is APP_SEND_AUTH + corp code +
               // "&oldnumber=" + old number.
               String oldNumber = activity.binding.oldPhoneEdit.getText().toString();
               StringBuilder urlBuilder = new StringBuilder();
               urlBuilder.append(ServerParams.APP_SEND_AUTH);
               urlBuilder.append(PreferenceUtils.getCorpCode());
               urlBuilder.append("&oldnumber=");
               urlBuilder.append(oldNumber);
               request.url = urlBuilder.toString();
               request.send(callback, 1, true, true);
            }
            break;
         case 1:
            // Only shows the dialog; any target that is not a DatePickerDialog makes this cast
            // throw.
            DatePickerDialog datePickerDialog = (DatePickerDialog)this.target;
            datePickerDialog.show();
            break;
         default:
            WorkAroundCheckDialogActivity dialogActivity = (WorkAroundCheckDialogActivity)this.target;
            int resultNone = WorkAroundCheckDialogActivity.RESULT_NONE;
            // When the main activity has no current location, checkLocationListener is called and
            // the location is read again below. It may still be null, and in that case the
            // last-known fallback is used.
            if (((HrMainActivity)HrMainActivity.context).getCurrentLocation() == null) {
               ((HrMainActivity)HrMainActivity.context).checkLocationListener();
            }

            ScanAreaMyLocationGPS gps = new ScanAreaMyLocationGPS();
            // The listener wraps the dialog activity and is set before any branch below reports
            // coordinates to it.
            gps.rangeListener = new WorkAroundRangeListener(dialogActivity);
            Location currentLocation = ((HrMainActivity)HrMainActivity.context).getCurrentLocation();
            if (currentLocation == null) {
               LocationManager locationManager = (LocationManager)dialogActivity.getSystemService("location");
               // 0 is PERMISSION_GRANTED. The permission notice is shown only when both fine and
               // coarse permissions are missing, and in that case no fix is read.
               if (ContextCompat.checkSelfPermission(dialogActivity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(dialogActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                  gps.showPermissionNotification(dialogActivity);
               } else {
                  // Fall back to the last known GPS fix, then the network one.
                  Location gpsLocation = locationManager.getLastKnownLocation("gps");
                  Location networkLocation = locationManager.getLastKnownLocation("network");
                  String latitudeText;
                  String longitudeText;
                  // When neither a GPS nor a network last-known fix exists, nothing is reported to
                  // the listener.
                  if (gpsLocation != null) {
                     double latitude = gpsLocation.getLatitude();
                     double longitude = gpsLocation.getLongitude();
                     double altitude = gpsLocation.getAltitude();
                     StringBuilder builder = new StringBuilder();
                     // Appending a double and then an empty string gives the same text as
                     // Double.toString, so 37.5 becomes "37.5".
                     builder.append(latitude);
                     builder.append("");
                     latitudeText = builder.toString();
                     builder = new StringBuilder();
                     builder.append(longitude);
                     builder.append("");
                     longitudeText = builder.toString();
                     builder = new StringBuilder();
                     builder.append(altitude);
                     builder.append("");
                     // The trailing arguments are always empty strings and false in every branch
                     // here.
                     gps.rangeListener.OncheckRangeStatusListener(latitudeText, longitudeText, builder.toString(), "", false, "", false, "");
                  } else if (networkLocation != null) {
                     double latitude = networkLocation.getLatitude();
                     double longitude = networkLocation.getLongitude();
                     double altitude = networkLocation.getAltitude();
                     StringBuilder builder = new StringBuilder();
                     builder.append(latitude);
                     builder.append("");
                     latitudeText = builder.toString();
                     builder = new StringBuilder();
                     builder.append(longitude);
                     builder.append("");
                     longitudeText = builder.toString();
                     builder = new StringBuilder();
                     builder.append(altitude);
                     builder.append("");
                     gps.rangeListener.OncheckRangeStatusListener(latitudeText, longitudeText, builder.toString(), "", false, "", false, "");
                  }
               }
            } else {
               // A current location goes straight to the listener, with no permission check and no
               // fallback.
               String latitudeText = Double.toString(currentLocation.getLatitude());
               String longitudeText = Double.toString(currentLocation.getLongitude());
               String altitudeText = Double.toString(currentLocation.getAltitude());
               gps.rangeListener.OncheckRangeStatusListener(latitudeText, longitudeText, altitudeText, "", false, "", false, "");
            }
      }

   }
}
