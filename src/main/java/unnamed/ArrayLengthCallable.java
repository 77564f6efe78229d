/*
 * Callable that reads the bytes from its source when run and returns the array's length, boxed as
 * an Integer.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ArrayLengthCallable implements Callable {
    public final ByteDataHolder.ByteSource source;

    @Override
    public final Object call() throws Exception {
        // 배열의 길이 반환
        return this.source.getBytes().length;
    }

    public ArrayLengthCallable(ByteDataHolder.ByteSource source) {
        this.source = source;
    }
}
