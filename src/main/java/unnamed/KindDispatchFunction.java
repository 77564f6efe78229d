/*
 * Zero-argument function whose result depends on kind. Kind 0 treats the payload as an extension
 * loader and uses reflection to check that the window layout component has public add and remove
 * listener methods taking the loaded consumer class. Any other kind packs a version's major, minor
 * and patch into one BigInteger. Anything thrown inside is rethrown unchanged.
 */
package unnamed;

import android.app.Activity;

import androidx.window.core.ConsumerAdapter;

import java.lang.reflect.Method;
import java.math.BigInteger;

import kotlin.jvm.functions.Function0;

public final class KindDispatchFunction implements Function0 {
    public final int kind;
    public final Object payload;

    public KindDispatchFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            Object payload = this.payload;
            switch (kind) {
                case 0:
                    {
                        ExtensionLoader extensionLoader = (ExtensionLoader) payload;
                        ConsumerAdapter consumerAdapter = extensionLoader.consumerAdapter;
                        Class consumerClass = null;
                        try {
                            // A missing consumer class leaves consumerClass null, so the answer is
                            // false rather than an error.
                            consumerClass = ExtensionLoader.consumerClass(consumerAdapter);
                        } catch (ClassNotFoundException e) {
                            // consumer class is not available
                        }
                        boolean valid = false;
                        if (consumerClass != null) {
                            // Failures from loadClass or getMethod are not caught here; they reach
                            // the outer catch and propagate.
                            Class<?> componentClass = extensionLoader.loader.loadClass("androidx.window.extensions.layout.WindowLayoutComponent");
                            Method addListenerMethod = componentClass.getMethod("addWindowLayoutInfoListener", Activity.class, consumerClass);
                            Method removeListenerMethod = componentClass.getMethod("removeWindowLayoutInfoListener", consumerClass);
                            // Both methods must be public; if either is not, valid stays false.
                            if (MiscHelpers.isPublic(addListenerMethod) && MiscHelpers.isPublic(removeListenerMethod)) {
                                valid = true;
                            }
                        }
                        return valid;
                    }
                default:
                    {
                        VersionParts version = (VersionParts) payload;
                        // Major is shifted left 32, minor ORed in, then all shifted another 32
                        // before patch is ORed, so major starts at bit 64; e.g. 1.2.3 gives
                        // (1<<64)|(2<<32)|3.
                        return BigInteger.valueOf(version.major).shiftLeft(32).or(BigInteger.valueOf(version.minor)).shiftLeft(32)
                                .or(BigInteger.valueOf(version.patch));
                    }
            }
        } catch (Throwable thrown) {
            // The helper always throws, so the throw keyword here is only there to end the method
            // for the compiler.
            throw rethrow(thrown);
        }
    }

    // rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
