/*
 * Maps a boxed Integer 0 or 1 to its own PackedValue constant; any other value, including null or
 * a Long 0, which Intrinsics.areEqual does not treat as equal to Integer 0, yields PackedValue(0).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FeatureFlagMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return kotlin.jvm.internal.Intrinsics.areEqual(obj, 0) ? new PackedValue(8589934592L) : kotlin.jvm.internal.Intrinsics.areEqual(obj, 1) ? new PackedValue(4294967296L) : new PackedValue(0L);
    }
}
