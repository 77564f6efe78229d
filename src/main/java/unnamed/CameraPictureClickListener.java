/*
 * Click listener that, on any click, only sets the fragment's requestType field to "picture";
 * nothing else happens in the click itself.
 */
package unnamed;

import ai.velmelio.beyondalpr.lpr.CameraConnectionFragment;

import android.view.View;

public final class CameraPictureClickListener implements View.OnClickListener {
   public final CameraConnectionFragment fragment;

   public CameraPictureClickListener(CameraConnectionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.requestType = "picture";
   }
}
