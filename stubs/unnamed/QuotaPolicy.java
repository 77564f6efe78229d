// Stand-in for WorkManager's OutOfQuotaPolicy under the renamed name QuotaPolicy that the fragments in unnamed use.
package unnamed;

public enum QuotaPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST
}
