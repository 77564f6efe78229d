package unnamed;

import android.os.SystemClock;

import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import io.sentry.ILogger;
import io.sentry.ObjectWriter;
import io.sentry.transport.ICurrentDateProvider;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

/**
 * Serves two unrelated roles: it turns an AES-CMAC key into its protobuf form, and it supplies a
 * clock for Sentry transport.
 */
public final class AesCmacKeySerializer implements KeySerializer.KeySerializationFunction, ICurrentDateProvider {
    public static p72 checkStrings(String first, String second, String third) {
        new p72(first, true);
        new p72(second, true);
        return new p72(third, true);
    }

    public static String joinFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String appendStringAndChar(StringBuilder a, String b, char c) {
        a.append(b);
        a.append(c);
        return a.toString();
    }

    public static void writeMapEntry(Map map, String key, ObjectWriter writer, String name, ILogger logger) throws IOException {
        Object value = map.get(key);
        writer.name(name);
        writer.value(logger, value);
    }

    /**
     * Time since boot, not counting deep sleep and unaffected by wall-clock changes, so values
     * only compare within one boot.
     */
    @Override // io.sentry.transport.ICurrentDateProvider
    public long getCurrentTimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(yd1 key, nw2 access) throws GeneralSecurityException {
        // Any key that is not a g4 throws ClassCastException here.
        g4 cmacKey = (g4) key;
        GeneratedMessageLite.a keyBuilder = h4.y();
        m4 parameters = cmacKey.a;
        GeneratedMessageLite.a paramsBuilder = n4.x();
        int tagSize = parameters.b_3;
        paramsBuilder.p();
        n4.v((n4) paramsBuilder.b_3, tagSize);
        n4 params = (n4) paramsBuilder.build();
        keyBuilder.p();
        h4.x((h4) keyBuilder.b_3, params);
        SecureKeyHolder secureKeyHolder = cmacKey.b_3;
        nw2.a(access);
        byte[] keyBytes = secureKeyHolder.b(access);
        // Wraps the whole key array, from offset 0 to its full length.
        ByteString.e keyValue = ByteString.e(0, keyBytes.length, keyBytes);
        keyBuilder.p();
        h4.w((h4) keyBuilder.b_3, keyValue);
        ByteString byteString = ((h4) keyBuilder.build()).toByteString();
        g32 outputPrefixType = s4.a(cmacKey.a.c);
        // The type URL names the serialized proto, and parsing it back depends on this exact
        // string.
        return cg2.a("type.googleapis.com/google.crypto.tink.AesCmacKey", byteString, com.google.crypto.tink.proto.b.b_2.SYMMETRIC, outputPrefixType, cmacKey.d);
    }
}
