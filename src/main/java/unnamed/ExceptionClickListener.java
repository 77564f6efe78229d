/*
 * Click listener that sets the camera fragment's requestType to "exception"; it only records the
 * value and starts nothing itself.
 */
package unnamed;

import ai.velmelio.beyondalpr.lpr.CameraConnectionFragment;

import android.view.View;

public final class ExceptionClickListener implements View.OnClickListener {
   public final CameraConnectionFragment fragment;

   public ExceptionClickListener(CameraConnectionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.requestType = "exception";
   }
}
