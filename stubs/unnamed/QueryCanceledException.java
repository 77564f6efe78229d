// Stand-in for androidx.core's OperationCanceledException under the renamed name that the fragments in unnamed throw.
package unnamed;

import androidx.core.os.OperationCanceledException;

public final class QueryCanceledException extends OperationCanceledException {
}
