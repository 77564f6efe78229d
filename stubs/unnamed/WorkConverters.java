// Stand-in for WorkManager's WorkTypeConverters under the renamed name WorkConverters that the fragments in unnamed
// call; it hands on to the real converters and gives their results as the renamed types.
package unnamed;

import androidx.work.impl.model.WorkTypeConverters;

import java.util.LinkedHashSet;

public final class WorkConverters {
    private WorkConverters() {
    }

    public static WorkState intToState(int value) {
        return WorkState.valueOf(WorkTypeConverters.intToState(value).name());
    }

    public static BackoffMode intToBackoffPolicy(int value) {
        return BackoffMode.valueOf(WorkTypeConverters.intToBackoffPolicy(value).name());
    }

    public static NetworkKind intToNetworkType(int value) {
        return NetworkKind.valueOf(WorkTypeConverters.intToNetworkType(value).name());
    }

    public static NetworkRequestData bytesToNetworkRequest(byte[] bytes) {
        return new NetworkRequestData(WorkTypeConverters.toNetworkRequest$work_runtime_release(bytes));
    }

    public static LinkedHashSet bytesToContentUriTriggers(byte[] bytes) {
        return new LinkedHashSet(WorkTypeConverters.byteArrayToSetOfTriggers(bytes));
    }
}
