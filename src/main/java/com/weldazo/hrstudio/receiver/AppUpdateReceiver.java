/*
 * Reacts only to the app's own package being replaced, by requesting contract data for the stored
 * contract index and handing the reply to an AppUpdateCallback built with this receiver and the
 * context. The four TrackingDevice lists are public, so the callback can reach them through that
 * receiver reference.
 */
package com.weldazo.hrstudio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;

import unnamed.AppUpdateCallback;
import unnamed.ContractRequest2;
import unnamed.TrackingDevice;

public class AppUpdateReceiver extends BroadcastReceiver {

    public final ArrayList<TrackingDevice> pendingItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> sentItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> failedItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> retryItems = new ArrayList<>();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every other action delivered here is ignored, and nothing is requested for it.
        if(Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())){
            ContractRequest2 request = new ContractRequest2(context);
            String contractIdx = PreferenceUtils.getContractIdx();
            request.request(new AppUpdateCallback(this, context), contractIdx);
        }
    }

}
