/*
 * Saves and restores a parcelable state that carries a map of string keys to Bundles on top of the
 * parent class's state. The constructor reads a parcel in exactly the order writeToParcel writes
 * it: the parent's state, then a count, then the keys as a string array, then the Bundles as a
 * typed array. CREATOR sends both of its unmarshalling paths to that constructor, and it passes a
 * null class loader when none is given.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends ParcelableSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override // android.os.Parcelable.ClassLoaderCreator
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new ExtendableSavedState[i];
        }
    };
    public final StateMap<String, Bundle> states;

    /**
     * Entries are paired by index, so the keys and Bundles must come back in the same order they
     * were written; the count read first sizes both arrays.
     */
    public ExtendableSavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        int readInt = source.readInt();
        String[] strArr = new String[readInt];
        // readStringArray fills the given array, so its length has to equal the count that was
        // written, or the read fails.
        source.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        source.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new StateMap<>(readInt);
        // For example, a parcel holding count 2, keys ["a","b"] and Bundles [b1,b2] rebuilds the
        // entries a→b1 and b→b2.
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        // For an empty map this writes 0 followed by two empty arrays, which the constructor reads
        // back as an empty map.
        int size = this.states.size;
        out.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        // Copies entries by index into parallel arrays so the keys and Bundles line up when the
        // constructor pairs them.
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = this.states.keyAt(i2);
            bundleArr[i2] = this.states.valueAt(i2);
        }
        out.writeStringArray(strArr);
        out.writeTypedArray(bundleArr, 0);
    }
}
