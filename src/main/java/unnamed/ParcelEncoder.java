/*
 * Reads and writes ParcelReaderBase data directly on a Parcel. Each field is written as a length
 * int, an id int and then the payload: beginField reserves the length slot, and closeField later
 * backpatches it. Reading walks those headers with skipToField between startOffset and endOffset.
 * createChild starts a nested encoder at the current position that shares the read-method,
 * write-method and class caches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Parcelに読み書きするParcelReaderBaseの実装です。
 */
public final class ParcelEncoder extends ParcelReaderBase {

  public ParcelEncoder(Parcel parcel) {
    // Covers the Parcel from its current position to its data size, with an empty indent and fresh
    // caches.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new tf<String, Method>(), new tf<String, Method>(), new tf<String, Class>());
  }

  public final Parcel parcel;
  public final int startOffset;
  public final int endOffset;
  /**
   * The indentation string.
   */
  public final String indent;

  // 現在位置から始まる子を作成します。
  @Override
  public ParcelEncoder createChild() {
    Parcel p = this.parcel;
    int pDataPosition = p.dataPosition();
    int nextOffset = this.nextOffset;
    // If no field header has been read yet, the child inherits this end. Otherwise it ends where
    // the next field begins.
    int endOffset = nextOffset == startOffset ? this.endOffset : nextOffset;
    // Each nesting level adds two spaces to the indent.
    String indent = StringUtil.concat(new StringBuilder(), this.indent, "  ");

    return new ParcelEncoder(p, pDataPosition, endOffset, indent, this.readMethods, this.writeMethods, this.classes);
  }

  public ParcelEncoder(Parcel parcel, int startOffset, int endOffset, String indent, tf<String, Method> readMethods, tf<String, Method> writeMethods, tf<String, Class> classes) {
    super(readMethods, writeMethods, classes);

    this.parcel = parcel;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.nextOffset = startOffset;
    this.indent = indent;
  }

  public final SparseIntArray fieldOffsets = new SparseIntArray();
  /**
   * Id of the field whose length slot still awaits backpatching; -1 means none.
   */
  public int pendingFieldId = -1;

  /**
   * Id from the most recently read field header; -1 before any header is read.
   */
  public int currentFieldId = -1;
  /**
   * Parcel position of the next field header to read.
   */
  public int nextOffset;

  public void closeField() {
    if (this.pendingFieldId >= 0) {
      // The length covers the header's two ints plus the payload, e.g. a header at 100 with the
      // payload ending at 140 writes 40 at 100.
      final int pos = this.fieldOffsets.get(this.pendingFieldId);

      Parcel p = this.parcel;
      int dataPosition = p.dataPosition();
      p.setDataPosition(pos);
      p.writeInt(dataPosition - pos);
      p.setDataPosition(dataPosition);
    }
  }

  @Override
  public void beginField(int p1) {
    // Only the previous field is closed here, so the last field still needs an explicit closeField
    // call.
    this.closeField();
    this.pendingFieldId = p1;

    int dataPosition = this.parcel.dataPosition();
    this.fieldOffsets.put(p1, dataPosition);
    // Placeholder that closeField overwrites with the field's length.
    this.writeInt(0);
    this.writeInt(p1);
  }

  @Override
  public void writeString(String value) {
    this.parcel.writeString(value);
  }

  @Override
  public String readString() {
    return this.parcel.readString();
  }

  @Override
  public void writeInt(int p1) {
    this.parcel.writeInt(p1);
  }

  @Override
  public int readInt() {
    return this.parcel.readInt();
  }

  @Override
  public void writeBoolean(boolean value) {
    this.parcel.writeInt(value ? 1 : 0);
  }

  @Override
  public boolean readBoolean() {
    return this.parcel.readInt() != 0;
  }

  @Override
  public void writeParcelable(Parcelable parcelable) {
    this.parcel.writeParcelable(parcelable, 0);
  }

  @Override
  public <T extends Parcelable> T readParcelable() {
    // Uses this class's class loader to resolve the Parcelable type.
    return this.parcel.readParcelable(ParcelEncoder.class.getClassLoader());
  }

  @Override
  public void writeByteArray(byte[] value) {
    Parcel parcel = this.parcel;

    if (value != null) {
      parcel.writeInt(value.length);
      parcel.writeByteArray(value);
    } else {
      // -1 marks null; readByteArray returns null for any negative length.
      parcel.writeInt(-1);
    }
  }

  @Override
  public byte[] readByteArray() {
    Parcel parcel = this.parcel;
    int size = parcel.readInt();
    if (size < 0) {
      return null;
    }

    byte[] bs = new byte[size];
    parcel.readByteArray(bs);

    return bs;
  }

  @Override
  public void writeCharSequence(CharSequence p1) {
    TextUtils.writeToParcel(p1, this.parcel, 0);
  }

  @Override
  public CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
  }

  @Override
  public boolean skipToField(int fieldId) {
    while (true) {
      if (this.nextOffset >= this.endOffset) {
        return this.currentFieldId == fieldId;
      }
      int depth = this.currentFieldId;
      if (depth != fieldId) {
        // Ids are compared as decimal strings, and the scan stops once the current id sorts after
        // the requested one, e.g. current 3 and requested 12 gives "3" > "12", so the result is
        // false.
        if (String.valueOf(depth).compareTo(String.valueOf(fieldId)) > 0)
          break;
      } else {
        return true;
      }

      Parcel parcel = this.parcel;
      // Because each stored length includes its header, adding it to nextOffset lands on the next
      // header. On a match the parcel is left positioned at that field's payload.
      parcel.setDataPosition(this.nextOffset);
      int size = parcel.readInt();
      this.currentFieldId = parcel.readInt();
      this.nextOffset += size;
    }

    return false;
  }
}
