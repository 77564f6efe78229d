// Stand-in for WorkManager's BackoffPolicy under the renamed name BackoffMode that the fragments in unnamed use.
package unnamed;

public enum BackoffMode implements RetryBackoff {
    EXPONENTIAL, LINEAR
}
