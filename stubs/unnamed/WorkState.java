// Stand-in for WorkManager's WorkInfo.State under the renamed name WorkState that the fragments in unnamed use.
package unnamed;

public enum WorkState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
