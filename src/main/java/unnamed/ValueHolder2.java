/*
 * Holds source info and a nullable boxed amount; extras is always the shared immutable empty map,
 * so writing to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ValueHolder2 {

    public final SourceInfo sourceInfo;
    public final Double amount;

    public final Map<String, Object> extras;

    public ValueHolder2(
            SourceInfo sourceInfo,
            Double amount) {
        this.sourceInfo = sourceInfo;
        this.amount = amount;
        this.extras = Collections.emptyMap();
    }
}
