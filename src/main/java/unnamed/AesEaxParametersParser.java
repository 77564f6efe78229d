/*
 * Groups several unrelated callbacks in one stateless class. Static helpers append text to a
 * StringBuilder and then throw. A Firebase component factory hands out a scheduled executor. A
 * window-insets listener turns insets into view padding. A Tink parsing function turns a proto
 * key-template serialization into EAX parameters. Because no fields are shared, each entry point
 * works on its own. Only parseParameters depends on outside data: a fixed type URL and the layout
 * of the serialized key format.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.Serialization;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.security.GeneralSecurityException;
import java.util.concurrent.ScheduledExecutorService;

public final class AesEaxParametersParser implements ParametersParser.ParametersParsingFunction, OnApplyWindowInsetsListener, ComponentFactory {
    /**
     * Appends the three strings in order and returns the whole buffer, so any text sb already held
     * comes first; a buffer holding "a" plus "b", "c", "d" yields "abcd".
     */
    public static String appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Always throws; the message is str followed by the decimal form of i, so "bad index " and 3
     * give "bad index 3".
     */
    public static void throwIllegalState(int i, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    /**
     * Appends the string form of obj to the caller's prefix and then throws, so sb is changed
     * before the exception leaves.
     */
    public static void throwIllegalArgument(Object obj, StringBuilder sb) {
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString().toString());
    }

    /**
     * Appends the name to whatever sb already holds, then always throws.
     */
    public static void throwIllegalArgumentWithMessage(String name, StringBuilder sb) {
        sb.append(name);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // Reads the executor from ExecutorsRegistrar.c on each call and ignores the container
        // argument.
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 519 is the mask of inset types applied as padding
        Insets2 insets = windowInsetsCompat.a.g(519);
        // Replaces any existing padding with the inset sizes, and returns the same insets object
        // so later listeners still receive them.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }

    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public CryptoParameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Only proto-based serializations are accepted; any other Serialization type fails this
        // cast with ClassCastException.
        ParametersProtoSerialization protoSerialization = (ParametersProtoSerialization) serialization;
        boolean zEquals = protoSerialization.keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey");
        KeyTemplateProto keyTemplate = protoSerialization.keyTemplate;
        // A mismatched type URL is passed to ValueErrors with the URL appended to the message, and
        // the null return is what callers get if that call returns normally.
        if (!zEquals) {
            ValueErrors.failWithValue(keyTemplate.getTypeUrl(), "Wrong type URL in call to AesEaxParameters.parseParameters: ");
            return null;
        }
        try {
            EaxKeyFormatProto keyFormat = EaxKeyFormatProto.parse(keyTemplate.getValue(), com.google.crypto.tink.shaded.protobuf.l.a());
            EaxParameters.Builder builder = new EaxParameters.Builder();
            builder.keySize = null;
            builder.ivSize = null;
            builder.tagSize = null;
            // The variant starts as DEFAULT here and is replaced below by the one mapped from the
            // template's output prefix type.
            builder.variant = EaxParameters.Variant.DEFAULT;
            builder.setKeySize(keyFormat.getKeySize());
            builder.setIvSize(keyFormat.getParams().getIvSize());
            // The tag size is not read from the key format; the builder's default tag size is used
            // instead.
            builder.useDefaultTagSize();
            builder.variant = EaxVariants.fromOutputPrefix(keyTemplate.getOutputPrefixType());
            return builder.build();
        } catch (com.google.crypto.tink.shaded.protobuf.t e) {
            CauseErrors.failWithCause("Parsing AesEaxParameters failed: ", e);
            return null;
        }
    }
}
