package com.weldazo.hrstudio.service;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;

/**
 * Receives the FCM registration token fetched at start-up and keeps it, in the preferences (sent
 * with the log-in) and in the messaging service's holder.
 */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            CommonUtil.logError("TokenCompleteListener", "Fetching FCM registration token failed :: " + task.getException());
            return;
        }
        String token = task.getResult();
        HrStudioFirebaseMessagingService.pushToken.set(token);
        PreferenceUtils.setPushToken(token);
    }
}
