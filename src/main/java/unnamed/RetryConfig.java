package unnamed;

import com.android.volley.DefaultRetryPolicy;

/**
 * Volley retry policy given as (timeout in ms, number of retries), with the default backoff.
 */
public class RetryConfig extends DefaultRetryPolicy {
    public RetryConfig(int timeoutMs, int maxRetries) {
        super(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}
