/*
 * Starts a one-off, high-accuracy location fix for the device registration screen when its
 * location button is clicked. The posted work clears the selected contract index and the last
 * location. It creates the fused location client only on first use and passes the result to a
 * LocationResultListener. A failed fix reaches that same listener as a null location, so it
 * handles both outcomes.
 */
package com.weldazo.hrstudio.activity;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import unnamed.LocationResultListener;

public final class RegistDeviceLocationClickListener extends OnSingleClickListener {

    public final RegistDeviceActivity activity;
    public RegistDeviceLocationClickListener(RegistDeviceActivity registDeviceActivity) {
        this.activity = registDeviceActivity;
    }

    @Override
    public final void onSingleClick(View v) {
        // Posting runs the work later on the button's message queue, after this click callback has
        // returned.
        activity.binding.btnCheckLocation.post(new Runnable() {
            @Override
            public final void run() {
                // Cleared first so values from an earlier lookup do not remain while the new fix
                // is pending.
                activity.selectedContractIdx = "0";
                activity.lastLocation = null;
                if(activity.locationClient == null)
                    activity.locationClient = LocationServices.getFusedLocationProviderClient(activity);

                LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // getSystemService may return null; the user is then asked to try again later and
                // no fix is requested.
                if(lm == null){
                    TextCheckUtils.showToastShort(activity,activity,"잠시 후에 다시 시도해 주세요.");
                } else {
                    LocationResultListener resultListener = new LocationResultListener(activity,lm);
                    // The null cancellation token leaves the request uncancellable;
                    // onSuccess(null) in the failure path turns an error into a missing location.
                    activity.locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                            .addOnSuccessListener(resultListener)
                            .addOnFailureListener(e -> resultListener.onSuccess(null));
                }
            }
        });
    }
}
