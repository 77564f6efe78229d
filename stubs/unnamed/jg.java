// Stand-in for java.util.concurrent.atomic.AtomicInteger under the shrunk name that a Compose fragment in unnamed uses.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class jg extends AtomicInteger {
    public jg(int initialValue) {
        super(initialValue);
    }
}
