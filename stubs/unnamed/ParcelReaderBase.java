// Stand-in for androidx.versionedparcelable's VersionedParcel (its method caches and the field/value operations a parcel
// implements), which a fragment in unnamed extends under a renamed name with renamed members.
package unnamed;

import android.os.Parcelable;

import java.lang.reflect.Method;

/**
 * Unlike androidx's VersionedParcel, this stub declares only abstract operations; it has no
 * field-id read and write helpers and no reflection over these three caches.
 */
public abstract class ParcelReaderBase {
    public final tf<String, Method> readMethods;
    public final tf<String, Method> writeMethods;
    public final tf<String, Class> classes;

    public ParcelReaderBase(tf<String, Method> readMethods, tf<String, Method> writeMethods, tf<String, Class> classes) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.classes = classes;
    }

    public abstract ParcelReaderBase createChild();

    public abstract void closeField();

    public abstract void beginField(int fieldId);

    public abstract boolean skipToField(int fieldId);

    public abstract void writeString(String value);

    public abstract String readString();

    public abstract void writeInt(int value);

    public abstract int readInt();

    public abstract void writeBoolean(boolean value);

    public abstract boolean readBoolean();

    public abstract void writeParcelable(Parcelable value);

    public abstract <T extends Parcelable> T readParcelable();

    public abstract void writeByteArray(byte[] value);

    public abstract byte[] readByteArray();

    public abstract void writeCharSequence(CharSequence value);

    public abstract CharSequence readCharSequence();
}
