/*
 * Groups unrelated static helpers with a Glide encoder that writes a ByteBuffer to a file. The
 * constants hold illuminant xy chromaticities, an XYZ white point and a unit pair. hashCodeOf
 * folds a serial descriptor's name, its type parameters, and the names and kinds of its elements
 * into one hash. requireOwner returns a layout node's owner or throws. encode reports a failed
 * write by returning false rather than by throwing.
 */
package unnamed;

import android.util.Log;

import androidx.compose.ui.node.Owner;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ByteBufferFileEncoder implements Encoder {
    // xy chromaticities of standard illuminants
    public static final ChromaticityPoint ILLUMINANT_C = new ChromaticityPoint(0.31006F, 0.31616F);
    public static final ChromaticityPoint ILLUMINANT_D50 = new ChromaticityPoint(0.34567F, 0.3585F);
    public static final ChromaticityPoint ILLUMINANT_D60 = new ChromaticityPoint(0.32168F, 0.33767F);
    public static final ChromaticityPoint ILLUMINANT_D65 = new ChromaticityPoint(0.31271F, 0.32902F);
    /**
     * These values match the D50 xy point above converted to XYZ with Y = 1: X = 0.34567 / 0.3585
     * ≈ 0.9642 and Z = (1 − 0.34567 − 0.3585) / 0.3585 ≈ 0.8252.
     */
    public static final float[] D50_XYZ_WHITE_POINT = {0.964212F, 1.0F, 0.825188F};
    public static final FloatPair UNIT_PAIR = new FloatPair(1.0F, 1.0F);

    // combines the serial name, type parameters, element names and element kinds
    public static final int hashCodeOf(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        // An empty typeParams array adds Arrays.hashCode of an empty array, which is 1, while a
        // null array adds 0.
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        int remaining = descriptor.getElementsCount();
        int namesHash = 1;
        while (remaining > 0) {
            // remaining counts down from the element count, so index runs upward from 0. With
            // three elements it visits 0, 1 and 2; with none the loop is skipped and namesHash
            // stays 1.
            int index = descriptor.getElementsCount() - remaining;
            remaining--;
            String serialName = descriptor.getElementDescriptor(index).getSerialName();
            // A null serial name adds 0, the same convention List.hashCode uses for null elements.
            namesHash = namesHash * 31 + (serialName != null ? serialName.hashCode() : 0);
        }
        remaining = descriptor.getElementsCount();
        int kindsHash = 1;
        while (remaining > 0) {
            int index = descriptor.getElementsCount() - remaining;
            remaining--;
            Object kind = descriptor.getElementDescriptor(index).getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        // Example: result 10, namesHash 1 and kindsHash 1 give (10 * 31 + 1) * 31 + 1 = 9642. Int
        // overflow wraps silently, which is acceptable for a hash.
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    public static final Owner requireOwner(androidx.compose.ui.node.e layoutNode) {
        Owner owner = layoutNode.q;
        if (owner == null) {
            throw ExceptionFactory.create("LayoutNode should be attached to an owner");
        }
        return owner;
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag. Either way, false tells Glide that the write failed.
            if (!Log.isLoggable("ByteBufferEncoder", 3)) {
                return false;
            }
            Log.d("ByteBufferEncoder", "Failed to write data", e);
            return false;
        }
    }
}
