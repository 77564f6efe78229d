package unnamed;

import android.content.Context;

/**
 * Process-wide holder of the Volley request queue used by network.Request.
 */
public final class RequestQueueHolder {
    public static RequestQueueHolder instance;
    public static Context context;
    public Object requestQueue;
}
