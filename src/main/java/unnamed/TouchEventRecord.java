/*
 * Pairs a MotionEvent with a list of TouchEvent objects; the list reference is stored as given,
 * not copied.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public final class TouchEventRecord {
    public MotionEvent event;
    public final List<TouchEvent> touchEvents;

    public TouchEventRecord(ArrayList arrayList, MotionEvent motionEvent) {
        this.touchEvents = arrayList;
        this.event = motionEvent;
    }
}
