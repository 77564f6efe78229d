// Stand-in for androidx.activity's ActivityResultRegistry with the fields a fragment in unnamed reads directly.
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class ActivityResultRegistry {
    public final LinkedHashMap requestCodes = new LinkedHashMap();
    public final LinkedHashMap keys = new LinkedHashMap();
    public final ArrayList pendingKeys = new ArrayList();

    public abstract void onLaunch(int requestCode, ActivityResultContract contract, Object input);

    /** Forgets the key's request code and any launch still pending for it. */
    public final void unregister(String key) {
        pendingKeys.remove(key);
        Object requestCode = requestCodes.remove(key);
        if (requestCode != null) {
            keys.remove(requestCode);
        }
    }
}
