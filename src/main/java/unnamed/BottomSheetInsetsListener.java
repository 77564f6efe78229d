/*
 * Applies window insets to a bottom sheet view and records parts of them on its
 * BottomSheetBehavior. The behavior's boolean fields choose which sides get padding (added to the
 * initial padding) or margins (set to the inset). Padding and margins are written back to the
 * view. The insets are always returned as received, and behavior.N() runs when bottom padding or
 * state updating is enabled.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

public final class BottomSheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
   public final BottomSheetBehavior behavior;
   public final boolean updateState;

   /**
    * doSetPeekHeight is stored as updateState, which decides whether the ime bottom inset is
    * copied to the behavior and whether N() runs.
    */
   public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean doSetPeekHeight) {
      this.behavior = behavior;
      this.updateState = doSetPeekHeight;
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.a initialPadding) {
      Insets2 systemBarInsets = insets.a.g(519);
      Insets2 imeInsets = insets.a.g(32);
      BottomSheetBehavior behavior = this.behavior;
      boolean paddingBottomSystemWindowInsets = behavior.q;

      int insetTop = systemBarInsets.top;
      int insetRight = systemBarInsets.right;
      int insetLeft = systemBarInsets.left;
      // behavior.y always takes the top inset, whatever the flags say.
      behavior.y = insetTop;
      // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; in RTL the initial left and right
      // paddings are swapped below.
      boolean isRtl = view.getLayoutDirection() == 1;

      int paddingBottom = view.getPaddingBottom();
      int paddingLeft = view.getPaddingLeft();
      int paddingRight = view.getPaddingRight();
      if (paddingBottomSystemWindowInsets) {
         behavior.x = insets.a();
         // The bottom padding is recomputed from the original value, not added to the current
         // padding. For example, insets.a() = 48 and initialPadding.c = 16 give 64 on every call
         // rather than a growing total.
         paddingBottom = behavior.x + initialPadding.c;
      }

      if (behavior.r) {
         // In RTL, initialPadding.b is used on the left, so the start-side value follows the
         // layout direction.
         paddingLeft = (isRtl ? initialPadding.b : initialPadding.a) + insetLeft;
      }

      if (behavior.s) {
         paddingRight = (isRtl ? initialPadding.a : initialPadding.b) + insetRight;
      }

      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
      boolean marginsChanged = false;
      // A margin is replaced by the raw inset, not added to the existing margin, and only when its
      // value differs.
      if (behavior.u && marginLayoutParams.leftMargin != insetLeft) {
         marginLayoutParams.leftMargin = insetLeft;
         marginsChanged = true;
      }

      if (behavior.v && marginLayoutParams.rightMargin != insetRight) {
         marginLayoutParams.rightMargin = insetRight;
         marginsChanged = true;
      }

      if (behavior.w && marginLayoutParams.topMargin != systemBarInsets.top) {
         marginLayoutParams.topMargin = systemBarInsets.top;
         marginsChanged = true;
      }

      // setLayoutParams runs only when some margin changed, which avoids a layout request when
      // nothing moved.
      if (marginsChanged) {
         view.setLayoutParams(marginLayoutParams);
      }

      // The top padding is always kept as it is; only left, right and bottom can change.
      view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
      if (this.updateState) {
         behavior.o = imeInsets.bottom;
      }

      // Both branches return the same insets unconsumed; the only difference is whether
      // behavior.N() runs.
      if (!paddingBottomSystemWindowInsets && !this.updateState) {
         return insets;
      } else {
         behavior.N();
         return insets;
      }
   }
}
