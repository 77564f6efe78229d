/*
 * Scales a view pinned to one side, and its direct children, as back progress changes. The
 * constructor reads three pixel distances from dimension resources once. applyBackProgress
 * interpolates the raw progress and pivots the view on its anchored edge. It then shrinks or grows
 * the view horizontally and shrinks it vertically, by up to those distances, and counter-scales
 * each direct child. Nothing is kept between calls, so each call sets every scale and pivot from
 * scratch.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.weldazo.hrstudio.R;

/** Scales a side container view and its children according to back progress. */
public final class BackProgressSideTransformer extends ViewBackTransformer<View> {
  /**
   * Maximum horizontal shrink, in pixels, read from a dimension resource.
   */
  public final float maxShrinkDistanceX;
  /**
   * Maximum horizontal growth, in pixels, read from a dimension resource.
   */
  public final float maxGrowDistanceX;
  /**
   * Maximum vertical shrink, in pixels, read from a dimension resource.
   */
  public final float maxDistanceY;

  public BackProgressSideTransformer(View view) {
    super(view);

    Resources resources = view.getResources();
    maxShrinkDistanceX =
        resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
    maxGrowDistanceX =
        resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
    maxDistanceY =
        resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
  }

  public final void applyBackProgress(float rawProgress, boolean isVertical, int gravity) {
    // The interpolator comes from the superclass and shapes the raw progress before any scale is
    // worked out.
    float progress = this.interpolator.getInterpolation(rawProgress);
    View child = this.view;

    // Gravity is resolved against the view's layout direction, so START counts as right in a
    // right-to-left layout.
    boolean leftEdge =
        (Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection()) & Gravity.LEFT)
            == Gravity.LEFT;
    // The view shrinks horizontally when isVertical equals leftEdge and grows horizontally
    // otherwise.
    boolean edgeAffectsScaleDirection = isVertical == leftEdge;

    int childWidth = child.getWidth();
    int childHeight = child.getHeight();

    // A view that is not yet laid out would cause a division by zero below, so it is left
    // untouched.
    if (childWidth <= 0 || childHeight <= 0) {
      return;
    }

    // Distances become fractions of the current size, e.g. a 24 px shrink distance on a 240 px
    // wide view gives 0.1.
    float maxScaleXProportion = maxShrinkDistanceX / childWidth;
    float maxGrowScaleXProportion = maxGrowDistanceX / childWidth;
    float maxScaleYProportion = maxDistanceY / childHeight;

    child.setPivotX(leftEdge ? 0 : childWidth);
    float shrinkPivotY = 0;
    // In the example above, progress 0.5 gives xScaleProportion -0.05 and scaleX 0.95, while
    // progress 0 leaves both scales at 1.
    float xScaleProportion =
        MathUtils2.lerp(
            shrinkPivotY,
            edgeAffectsScaleDirection ? -maxScaleXProportion : maxGrowScaleXProportion,
            progress);
    float scaleX = 1 + xScaleProportion;
    float scaleY = 1 - MathUtils2.lerp(shrinkPivotY, maxScaleYProportion, progress);

    if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
      return;
    }

    child.setScaleX(scaleX);
    child.setScaleY(scaleY);

    if (!(child instanceof ViewGroup)) {
      return;
    }

    ViewGroup childViewGroup = (ViewGroup) child;
    for (int i = 0; i < childViewGroup.getChildCount(); i++) {
      View nestedChild = childViewGroup.getChildAt(i);
      nestedChild.setPivotX(
          leftEdge
              ? childWidth - nestedChild.getRight() + nestedChild.getWidth()
              : -nestedChild.getLeft());
      // A pivot Y of -top places the child's pivot on the parent's top edge.
      nestedChild.setPivotY(-nestedChild.getTop());

      // Counter-scale children so their content keeps its proportions.
      float nestedChildXScale = edgeAffectsScaleDirection ? 1 - xScaleProportion : 1;
      // The child's Y scale is scaleX / scaleY times its X scale. A zero scaleY falls back to 1 so
      // no division by zero happens.
      float nestedChildYScale = scaleY != 0 ? scaleX / scaleY * nestedChildXScale : 1;

      if (Float.isNaN(nestedChildXScale) || Float.isNaN(nestedChildYScale)) {
        continue;
      }

      nestedChild.setScaleX(nestedChildXScale);
      nestedChild.setScaleY(nestedChildYScale);
    }
  }
}
