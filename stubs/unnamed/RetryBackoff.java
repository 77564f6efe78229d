// Stand-in for WorkManager's BackoffPolicy as the work spec (androidx.work.impl.model.b) types it under the renamed name
// RetryBackoff; its values are BackoffMode's.
package unnamed;

public interface RetryBackoff {
}
