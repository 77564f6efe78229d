/*
 * Selection listener whose two callbacks both do nothing, for places that require a listener but
 * need no handling of selections.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
