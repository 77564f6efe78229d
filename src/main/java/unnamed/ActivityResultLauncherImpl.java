/*
 * Starts an activity-result request through a shared registry. launch looks up the request code
 * stored for this launcher's key, records the key as pending and passes the code, contract and
 * input to the registry's onLaunch. unregister drops the key from the registry, so a launcher must
 * be registered before launch is called.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityResultLauncherImpl extends ActivityResultLauncher<Object> {
    public final String key;
    public final ActivityResultRegistry registry;
    public final ActivityResultContract<Object, Object> contract;

    public ActivityResultLauncherImpl(ActivityResultRegistry registry, String key, ActivityResultContract<Object, Object> contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        ActivityResultRegistry r = this.registry;
        ArrayList pendingKeys = r.pendingKeys;
        LinkedHashMap requestCodes = r.requestCodes;
        // A key with no entry in requestCodes is not registered, so the else branch reports the
        // contract and input through NameFormatter.fail.
        Object regInfo = requestCodes.get(this.key);
        if (regInfo != null) {
            int requestCode = ((Number)regInfo).intValue();
            // The key is marked pending before onLaunch and removed again if onLaunch throws, so a
            // failed launch leaves no stale pending entry.
            pendingKeys.add(this.key);

            try {
                r.onLaunch(requestCode, this.contract, input);
            } catch (Exception e) {
                pendingKeys.remove(this.key);
                throw e;
            }
        } else {
            NameFormatter.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }

    }

    public final void unregister() {
        registry.unregister(this.key);
    }
}
