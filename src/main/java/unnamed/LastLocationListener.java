/*
 * Receives the Location from a successful task for TempUserRegistActivity, stores its latitude in
 * authCode and longitude in registNumber, then sends a temporary-user location check. When the
 * task gives null it falls back to the LocationManager's last known GPS fix, then the network fix.
 * If no coordinates are found a toast is shown and nothing is sent; otherwise the reply goes to
 * LocationResultCallback.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.weldazo.hrstudio.activity.TempUserRegistActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class LastLocationListener implements OnSuccessListener {
    public final TempUserRegistActivity activity;
    public final LocationManager locationManager;

    public LastLocationListener(TempUserRegistActivity tempUserRegistActivity, LocationManager locationManager) {
        this.activity = tempUserRegistActivity;
        this.locationManager = locationManager;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Location location = (Location) obj;
        TempUserRegistActivity tempUserRegistActivity = this.activity;
        if (location != null) {
            // Only this branch updates lastLocation; the fallbacks below leave it as it was.
            tempUserRegistActivity.lastLocation = location;
            double latitude = location.getLatitude();
            double longitude = tempUserRegistActivity.lastLocation.getLongitude();
            tempUserRegistActivity.authCode = String.valueOf(latitude);
            tempUserRegistActivity.registNumber = String.valueOf(longitude);
        } else {
            // Both providers are queried up front, but the GPS fix wins when present; the network
            // fix is used only if GPS gives null.
            Location lastKnownLocation = this.locationManager.getLastKnownLocation("gps");
            Location lastKnownLocation2 = this.locationManager.getLastKnownLocation("network");
            if (lastKnownLocation != null) {
                double latitude2 = lastKnownLocation.getLatitude();
                double longitude2 = lastKnownLocation.getLongitude();
                tempUserRegistActivity.authCode = String.valueOf(latitude2);
                tempUserRegistActivity.registNumber = String.valueOf(longitude2);
            } else if (lastKnownLocation2 != null) {
                double latitude3 = lastKnownLocation2.getLatitude();
                double longitude3 = lastKnownLocation2.getLongitude();
                tempUserRegistActivity.authCode = String.valueOf(latitude3);
                tempUserRegistActivity.registNumber = String.valueOf(longitude3);
            } else {
                tempUserRegistActivity.authCode = "";
                tempUserRegistActivity.registNumber = "";
            }
        }
        // An empty string here can only come from the no-fix branch, since String.valueOf of a
        // double is never empty.
        if (TextCheckUtils.isEmpty(tempUserRegistActivity.authCode) || TextCheckUtils.isEmpty(tempUserRegistActivity.registNumber)) {
            TextCheckUtils.showToastShort(tempUserRegistActivity, tempUserRegistActivity, "위치 확인이 제대로 되지 않았습니다.\n잠시 후에 다시 시도해 주세요.");
            return;
        }
        Request tempUserRegistRequest = new TempUserRegistRequest(tempUserRegistActivity, tempUserRegistActivity);
        LocationResultCallback locationResultCallback = new LocationResultCallback(tempUserRegistActivity);
        String str = tempUserRegistActivity.authCode;
        String str2 = tempUserRegistActivity.registNumber;
        // The query carries lang, corpId, Lat and Lng; a fix at latitude 37.5 and longitude 127.0
        // ends the URL with &Lat=37.5&Lng=127.0.
        tempUserRegistRequest.url = StringUtil.concat(new StringBuilder().append(ServerParams.APP_CHECK_LOCATION_TEMP_USER).append("lang=ko&corpId=").append(PreferenceUtils.getCorpCode()).append("&Lat=").append(str), "&Lng=", str2);
        tempUserRegistRequest.send(locationResultCallback, 0, true, true);
    }
}
