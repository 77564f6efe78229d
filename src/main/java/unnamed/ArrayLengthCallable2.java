/*
 * Reads the source's bytes only when called and returns how many there are, so the read runs on
 * whatever thread invokes call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ArrayLengthCallable2 implements Callable<Integer> {
    public final ByteDataHolder.ByteSource source;

    public ArrayLengthCallable2(final ByteDataHolder.ByteSource source) {
        this.source = source;
    }

    @Override
    public Integer call() throws Exception {
        return source.read().length;
    }
}
