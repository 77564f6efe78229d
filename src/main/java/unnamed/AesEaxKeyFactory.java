/*
 * Serializes AES-EAX key parameters into a Tink key template, and also acts as a Firebase
 * component factory, with no state shared between methods. serializeParameters fills a key format
 * message with a params sub-message and the key size, then stores that format's bytes in a
 * template under the AES-EAX type URL. The output prefix type in the template comes from the
 * parameters' variant. The static helpers build a message text or throw unchecked exceptions.
 */
package unnamed;

import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.EOFException;
import java.security.GeneralSecurityException;

public final class AesEaxKeyFactory implements ParametersSerializer.ParametersSerializationFunction, ComponentFactory {
    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // The container argument is not used.
        return ExecutorsRegistrar.a.get();
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public Serialization serializeParameters(KeyParameters keyParameters) throws GeneralSecurityException {
        AesEaxParams params = (AesEaxParams) keyParameters;
        KeyTemplateProto.TemplateBuilder templateBuilder = KeyTemplateProto.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
        GeneratedMessageLite.a formatBuilder = AesEaxKeyFormatProto.newBuilder();
        AesEaxParamsProto paramsProto = AesEaxProtoConverter.toParamsProto(params);
        formatBuilder.p();
        // The params sub-message and the key size are both written onto the format message, and
        // each write comes after the same p() call on the builder, so any new field set here
        // should follow that pattern.
        AesEaxKeyFormatProto.setParams((AesEaxKeyFormatProto) formatBuilder.b_3, paramsProto);
        int keySize = params.keySize;
        formatBuilder.p();
        AesEaxKeyFormatProto.setKeySize((AesEaxKeyFormatProto) formatBuilder.b_3, keySize);
        // The format is stored only as serialized bytes inside the template, so reading it back
        // means parsing those bytes with the format message type.
        templateBuilder.setValue((ByteString.e) ((AesEaxKeyFormatProto) formatBuilder.build()).toByteString());
        templateBuilder.setOutputPrefixType(AesEaxProtoConverter.toOutputPrefixType(params.variant));
        return new ParametersProtoSerialization((KeyTemplateProto) templateBuilder.build());
    }

    /**
     * Example: buildMessage("size ", 3, " of ", 5, ".") returns a builder holding "size 3 of 5.",
     * which callers can keep appending to.
     */
    public static StringBuilder buildMessage(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalState(String string, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(new StringBuilder(string).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwEofException() {
        // sneakyThrow always throws, so this throw is never reached and only lets the statement
        // compile as a throw. The checked EOFException leaves through a method that declares no
        // checked exceptions.
        throw AesEaxKeyFactory.<RuntimeException>sneakyThrow(new EOFException());
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so no ClassCastException occurs.
        // Binding T to RuntimeException at the call site is what removes the need for a throws
        // clause.
        throw (T) thrown;
    }
}
