// Stand-in for androidx.customview's AbsSavedState as the Material fragments in unnamed extend it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public abstract class ParcelableSavedState extends AbsSavedState {
    protected ParcelableSavedState(Parcelable superState) {
        super(superState);
    }

    protected ParcelableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
