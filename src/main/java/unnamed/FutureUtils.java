/*
 * Static helpers: running a Function0 on an executor behind an ap future, throwing an error for an
 * unexpected character, and writing chosen bytes of a long as two-byte codes.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public class FutureUtils {
    public static final ap executeAsFuture(ExecutorService executor, Function0 action) {
        yo completer = new yo();
        ap future = new ap(completer);
        completer.b = future;
        completer.a = j50.class;
        try {
            AtomicBoolean closed = new AtomicBoolean(false);
            ex3 runnable = new ex3(closed, 0);
            ze0 directExecutor = ze0.INSTANCE;
            a1 listenable = completer.c;
            if (listenable != null) {
                // ex3 shares the closed flag with the tb0 task given to the executor. It is added
                // as a listener of completer.c through ze0 only when completer.c is non-null.
                listenable.addListener(runnable, directExecutor);
            }
            executor.execute(new tb0(closed, completer, action, 1));
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            if (unit != null) {
                completer.a = unit;
            }
        } catch (Exception e) {
            // An exception from listener setup or from execute, such as a rejected task, is passed
            // to future.a instead of being thrown to the caller.
            future.a(e);
        }
        return future;
    }

    public static final void throwUnexpectedChar(int index, String input, String expected) {
        // Always throws. If index lies outside input, charAt throws
        // StringIndexOutOfBoundsException first.
        throw new IllegalArgumentException("Expected " + expected + " at index " + index + ", but was '" + input.charAt(index) + "'");
    }

    // Writes the selected bytes of number, most significant first, as two-byte codes from r21.a.
    public static final void writeLongEncoded(long number, byte[] dest, int offset, int startByte, int endByte) {
        // Example: startByte 6 and endByte 8 give shifts 1 down to 0, so the two lowest bytes
        // become four output bytes. An endByte at or below startByte writes nothing.
        int firstShift = 7 - startByte;
        int lastShift = 8 - endByte;
        if (lastShift <= firstShift) {
            int tmp = firstShift;
            int pos = offset;
            while (true) {
                int value = (int) (255 & (number >> (tmp << 3)));
                int value2 = r21.a[value];
                int next = pos + 1;
                dest[pos] = (byte) (value2 >> 8);
                pos += 2;
                dest[next] = (byte) value2;
                if (tmp != lastShift) {
                    tmp--;
                } else {
                    return;
                }
            }
        }
    }
}
