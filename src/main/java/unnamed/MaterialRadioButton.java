/*
 * Radio button with Material styling: the constructor wraps its context in a Material theme
 * overlay, applies a button tint and a ripple color from styled attributes when they are set, and
 * keeps a flag for theme colors. On attach, if the flag is set and no tint exists, it builds a
 * four-state tint from theme colors and caches it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.weldazo.hrstudio.R;

public final class MaterialRadioButton extends androidx.appcompat.widget.AppCompatRadioButton
{
   /**
    * Rows pair in order with the colors built in getMaterialThemeColorsTintList: enabled checked,
    * enabled unchecked, disabled checked, disabled unchecked; a negative id means that state is
    * off.
    */
   public static final int[][] STATE_COLORS = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
   public ColorStateList tintColors;
   public boolean useMaterialThemeColors;

   public MaterialRadioButton(Context context, AttributeSet attrs)
   {
      super(com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
      Context themedContext = getContext();
      TypedArray attributes = com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, Styleables.radioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, new int[0]);
      // Indexes 0 to 2 are positions in Styleables.radioButton; the tint and the ripple are
      // applied only when present.
      if (attributes.hasValue(0))
      {
         setButtonTintList(com.google.android.material.resources.MaterialResources.getColorStateList(themedContext, attributes, 0));
      }
      if (attributes.hasValue(1))
      {
         setRippleColor(com.google.android.material.resources.MaterialResources.getColorStateList(themedContext, attributes, 1));
      }
      this.useMaterialThemeColors = attributes.getBoolean(2, false);
      attributes.recycle();
   }

   private ColorStateList getMaterialThemeColorsTintList()
   {
      int[] colorArr;
      // Built once and cached, so a later theme change does not rebuild it.
      if (this.tintColors == null)
      {
         int controlActivated = ThemeColorUtils.resolveColorValue(getContext(), ThemeUtils.resolveViewThemeAttribute(this, R.attr.colorControlActivated));
         int colorOnSurface = ThemeColorUtils.resolveColorValue(getContext(), ThemeUtils.resolveViewThemeAttribute(this, R.attr.colorOnSurface));
         int colorSurface = ThemeColorUtils.resolveColorValue(getContext(), ThemeUtils.resolveViewThemeAttribute(this, R.attr.colorSurface));
         colorArr = new int[4];
         // Alphas per state, each combined with colorSurface: 1.0 with colorControlActivated for
         // enabled checked, 0.54 with colorOnSurface for enabled unchecked, 0.38 with
         // colorOnSurface for both disabled states.
         colorArr[0] = ThemeColorUtils.compositeColor(1.0f, colorSurface, controlActivated);
         colorArr[1] = ThemeColorUtils.compositeColor(0.54f, colorSurface, colorOnSurface);
         colorArr[2] = ThemeColorUtils.compositeColor(0.38f, colorSurface, colorOnSurface);
         colorArr[3] = ThemeColorUtils.compositeColor(0.38f, colorSurface, colorOnSurface);
         this.tintColors = new ColorStateList(STATE_COLORS, colorArr);
      }
      return this.tintColors;
   }

   private void setRippleColor(ColorStateList rippleColor)
   {
      if (rippleColor != null)
      {
         Drawable background = getBackground();
         // Unwraps one level so a RippleDrawable inside a wrapper can still be recolored; other
         // backgrounds are left unchanged.
         if (background instanceof DrawableWrapper)
         {
            background = ((DrawableWrapper) background).getDrawable();
         }
         if (background instanceof RippleDrawable)
         {
            ((RippleDrawable) background).setColor(rippleColor);
         }
      }
   }

   @Override
   public final void onAttachedToWindow()
   {
      super.onAttachedToWindow();
      // A tint from attributes wins: theme colors apply only when no button tint is set at attach
      // time.
      if (this.useMaterialThemeColors && getButtonTintList() == null)
      {
         setUseMaterialThemeColors(true);
      }
   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors)
   {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors)
      {
         setButtonTintList(getMaterialThemeColorsTintList());
         return;
      }
      // Turning the flag off clears any tint, including one set from attributes.
      setButtonTintList(null);
   }
}
