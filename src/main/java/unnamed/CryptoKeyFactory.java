/*
 * Bundles a window-insets listener, an XChaCha20-Poly1305 parameters serializer and primitive
 * constructor, and two static helpers, with no shared state. serializeParameters puts the default
 * key format into a template under the XChaCha20-Poly1305 type URL. Only the output prefix type,
 * mapped from the variant, differs between parameter sets. constructPrimitive hands the key to
 * Tink's XChaCha20-Poly1305 factory. getCheckedElement passes its arguments to zzh.zza before
 * reading the list.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.weldazo.hrstudio.activity.SelectCorpActivity;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.NoSuchElementException;

public final class CryptoKeyFactory implements PrimitiveConstructor.PrimitiveConstructionFunction, OnApplyWindowInsetsListener, ParametersSerializer.ParametersSerializationFunction {
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i2 = SelectCorpActivity.defaultValue;
        Insets inset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // Pads the view by the system-bar insets and returns the insets unconsumed, the same as
        // the listener in ChaCha20Poly1305Codec.
        view.setPadding(inset.left, inset.top, inset.right, inset.bottom);
        return windowInsetsCompat;
    }

    @Override // com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction
    public Serialization serializeParameters(com.google.crypto.tink.Parameters keyParameters) throws GeneralSecurityException {
        com.google.crypto.tink.aead.XChaCha20Poly1305Parameters params = (com.google.crypto.tink.aead.XChaCha20Poly1305Parameters) keyParameters;
        com.google.crypto.tink.proto.KeyTemplate.Builder templateBuilder = com.google.crypto.tink.proto.KeyTemplate.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        // The default instance of the key format is used for every variant, so the template value
        // never changes with the parameters.
        templateBuilder.setValue(com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat.getDefaultInstance().toByteString());
        templateBuilder.setOutputPrefixType(XChaChaProtoConverter.toOutputPrefixType(params.getVariant()));
        return com.google.crypto.tink.internal.ProtoParametersSerialization.create(templateBuilder.build());
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(com.google.crypto.tink.Key key) throws GeneralSecurityException {
        // Any key that is not an XChaCha20Poly1305Key fails the cast with ClassCastException.
        return com.google.crypto.tink.subtle.XChaCha20Poly1305.create((com.google.crypto.tink.aead.XChaCha20Poly1305Key) key);
    }

    /**
     * The type's name, i2 and the list go to zzh.zza first. The element is then read at i3, which
     * need not equal i2, and an out-of-range i3 throws IndexOutOfBoundsException from List.get.
     */
    public static Object getCheckedElement(zzbk type, int i2, List items, int i3) {
        zzh.zza(type.name(), i2, items);
        return items.get(i3);
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
