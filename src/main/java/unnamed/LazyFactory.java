/*
 * Serves two roles picked by an integer: as a Sentry lazy evaluator it builds a
 * FrameMetricsAggregator for type 1 and a daemon Timer otherwise, and as an insets listener it
 * pads the view.
 */
package unnamed;

import android.view.View;

import androidx.core.app.FrameMetricsAggregator;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.sentry.util.LazyEvaluator;

import java.util.Timer;

public final class LazyFactory implements OnApplyWindowInsetsListener, LazyEvaluator.Evaluator {
   public final int type;

   public LazyFactory(int type) {
      this.type = type;
   }

   @Override
   public final Object evaluate() {
      switch(this.type) {
      case 1:
         return new FrameMetricsAggregator();
      default:
         // Every type other than 1, including 0, gets a Timer whose true argument makes its thread
         // a daemon.
         return new Timer(true);
      }
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      androidx.core.graphics.Insets padding = insets.getInsets(519);
      // setPadding replaces any padding the view had with the four edges of the selected insets.
      view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
      return insets;
   }
}
