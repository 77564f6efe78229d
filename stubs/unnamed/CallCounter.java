// Stand-in for the call counter (kotlin.jvm.internal.Ref-like holder) that a fragment in unnamed reads under a renamed name.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CallCounter {
    public final AtomicInteger value = new AtomicInteger();
}
