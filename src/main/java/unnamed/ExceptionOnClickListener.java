/*
 * Click listener that records the string "exception" as the given camera preview fragment's last
 * message and does nothing else with the clicked view.
 */
package unnamed;

import android.view.View;

public final class ExceptionOnClickListener implements View.OnClickListener {
   public final CameraPreviewFragment fragment;

   public ExceptionOnClickListener(CameraPreviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.lastMessage = "exception";
   }
}
