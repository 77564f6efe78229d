package ai.velmelio.beyondalpr.lpr.customview;

import android.graphics.Canvas;

/** Interface defining the callback for client classes. */
public interface OverlayView$DrawCallback {
  /**
   * Receives the canvas to draw onto.
   */
  void drawCallback(Canvas canvas);
}
