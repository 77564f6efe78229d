/*
 * Selection listener whose callbacks both do nothing, for a view that must have a listener but
 * needs no reaction.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
