/*
 * Serializes AES-GCM-SIV key parameters into a Tink key template, and doubles as a Firebase
 * component factory, with no shared state. Unlike the AES-EAX serializer, the key format carries
 * only the key size. That format is turned into bytes and placed in a template under the
 * AES-GCM-SIV type URL, with a prefix type mapped from the variant. Two static helpers concatenate
 * strings or throw IllegalArgumentException.
 */
package unnamed;

import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

import java.security.GeneralSecurityException;

public final class AesGcmSivKeyFactory implements ParametersSerializer.ParametersSerializationFunction, ComponentFactory {
    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.b(componentContainer);
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public Serialization serializeParameters(KeyParameters keyParameters) throws GeneralSecurityException {
        AesGcmSivParams params = (AesGcmSivParams) keyParameters;
        KeyTemplateProto.TemplateBuilder templateBuilder = KeyTemplateProto.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        GeneratedMessageLite.a formatBuilder = AesGcmSivKeyFormatProto.newBuilder();
        int i = params.keySize;
        formatBuilder.p();
        AesGcmSivKeyFormatProto.setKeySize((AesGcmSivKeyFormatProto) formatBuilder.b_3, i);
        templateBuilder.setValue((ByteString.e) ((AesGcmSivKeyFormatProto) formatBuilder.build()).toByteString());
        templateBuilder.setOutputPrefixType(AesGcmSivProtoConverter.toOutputPrefixType(params.variant));
        return new ParametersProtoSerialization((KeyTemplateProto) templateBuilder.build());
    }

    /**
     * Example: concatStrings("a", "b", "c", "d", "e") holds "abcde". A null first argument makes
     * the StringBuilder constructor throw NullPointerException, while a null in any other position
     * is appended as the text null.
     */
    public static StringBuilder concatStrings(String first, String middle, String last, String suffix, String extra) {
        return new StringBuilder(first).append(middle).append(last).append(suffix).append(extra);
    }

    public static void throwIllegalArgument(Object left, Object right) {
        // String concatenation turns null operands into the text null, so left null and right 5
        // give the message "null5".
        String message = left + "" + right;
        throw new IllegalArgumentException(message.toString());
    }
}
