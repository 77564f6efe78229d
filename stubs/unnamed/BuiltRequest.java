// Stand-in for the work request (WorkManager's WorkRequest, as the erased result of buildInternal) that a
// BaseWorkRequest.Builder builds, under the renamed name BuiltRequest.
package unnamed;

import java.util.LinkedHashSet;
import java.util.UUID;

public abstract class BuiltRequest extends BaseWorkRequest {
    public BuiltRequest(UUID id, androidx.work.impl.model.b workSpec, LinkedHashSet tags) {
        super(id, workSpec, tags);
    }
}
