package unnamed;

import android.annotation.SuppressLint;
import android.telephony.SubscriptionManager;

/**
 * Reads the phone number of the default subscription (API 33 and up).
 */
public final class SubscriptionHelper {
    @SuppressLint({"MissingPermission", "NewApi"})
    public static String getLine1Number(SubscriptionManager subscriptionManager) {
        return subscriptionManager.getPhoneNumber(SubscriptionManager.getDefaultSubscriptionId());
    }
}
