/*
 * Groups three unrelated pieces that share no state: static string and map helpers, a Sentry time
 * source, and a Tink serializer that turns an AesCmacKey into its protobuf form. The serializer
 * builds the proto parameters, then the proto key holding them and the raw key bytes. It then
 * wraps the encoded key with its type URL, key material type, output prefix and ID requirement.
 */
package unnamed;

import android.os.SystemClock;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.util.SecretBytes;

import io.sentry.ILogger;
import io.sentry.ObjectWriter;
import io.sentry.transport.ICurrentDateProvider;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

public final class AesCmacKeySerializer implements KeySerializer.KeySerializationFunction, ICurrentDateProvider {
    /**
     * Constructs a p72 with true for each of the three strings and returns only the one built from
     * third.
     */
    public static p72 checkStrings(String first, String second, String third) {
        new p72(first, true);
        new p72(second, true);
        return new p72(third, true);
    }

    public static String joinFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends to the caller's builder, so the builder itself is changed, and returns its whole
     * contents, not just the added part.
     */
    public static String appendStringAndChar(StringBuilder a, String b, char c) {
        a.append(b);
        a.append(c);
        return a.toString();
    }

    /**
     * The name is written before the value; when key is missing from map, the name is still
     * written and writer.value gets null.
     */
    public static void writeMapEntry(Map map, String key, ObjectWriter writer, String name, ILogger logger) throws IOException {
        Object value = map.get(key);
        writer.name(name);
        writer.value(logger, value);
    }

    /**
     * SystemClock.uptimeMillis counts milliseconds since boot and pauses in deep sleep, so the
     * result only works for measuring durations, not as a calendar time.
     */
    @Override // io.sentry.transport.ICurrentDateProvider
    public long getCurrentTimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override // com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction
    public Serialization serializeKey(Key key, SecretKeyAccess access) throws GeneralSecurityException {
        // Any key that is not an AesCmacKey throws ClassCastException here.
        AesCmacKey cmacKey = (AesCmacKey) key;
        com.google.crypto.tink.proto.AesCmacKey.Builder keyBuilder = com.google.crypto.tink.proto.AesCmacKey.newBuilder();
        AesCmacParameters parameters = cmacKey.getParameters();
        AesCmacParams.Builder paramsBuilder = AesCmacParams.newBuilder();
        int tagSize = parameters.getCryptographicTagSizeBytes();
        // Only the tag size goes into the proto params; the variant travels separately as the
        // output prefix type.
        paramsBuilder.setTagSize(tagSize);
        AesCmacParams params = paramsBuilder.build();
        keyBuilder.setParams(params);
        SecretBytes secureKeyHolder = cmacKey.getAesKey();
        // Throws GeneralSecurityException when access is null, before any secret bytes are
        // exported.
        SecretKeyAccess.requireAccess(access);
        byte[] keyBytes = secureKeyHolder.toByteArray(access);
        ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        keyBuilder.setKeyValue(keyValue);
        ByteString byteString = keyBuilder.build().toByteString();
        OutputPrefixType outputPrefixType = AesCmacProtoConverter.toOutputPrefixType(cmacKey.getParameters().getVariant());
        // The ID requirement is passed through unchanged and may be null.
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesCmacKey", byteString, KeyData.KeyMaterialType.SYMMETRIC, outputPrefixType, cmacKey.getIdRequirementOrNull());
    }
}
