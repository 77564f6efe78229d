/*
 * Supplies the password-visibility end icon for a text input layout: its drawable, its content
 * description, its click listener and the rules for hiding text. The EditText is attached through
 * l. After that, k reports whether the text is visible by checking for a
 * PasswordTransformationMethod, and q and r apply that method to hide the text.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.weldazo.hrstudio.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
  public final PasswordToggleClickListener clickListener;

  @DrawableRes
  public int iconResId = R.drawable.design_password_eye;

  @Nullable public EditText editText;

  public PasswordToggleDelegate(com.google.android.material.textfield.a textInputLayout, int endIconDrawableResId) {
    super(textInputLayout);

    clickListener = new PasswordToggleClickListener(this);
    // A resource id of 0 means none was given, so the default eye drawable stays.
    if (endIconDrawableResId != 0) {
      iconResId = endIconDrawableResId;
    }
  }

  @Override
  public final void b() {
    p();
  }

  // Content description of the toggle icon
  @Override
  public final int c() {
    return R.string.password_toggle_content_description;
  }

  // Drawable of the toggle icon
  @Override
  public final int d() {
    return iconResId;
  }

  @Override
  public final View.OnClickListener f() {
    return clickListener;
  }

  @Override
  public final boolean j() {
    return true;
  }

  // True while the password is shown as plain text
  @Override
  public final boolean k() {
    // With no EditText attached this returns true, which reports the text as visible.
    return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Override
  public final void l(EditText editText) {
    // Kept so that k, q and r can act on the field later.
    this.editText = editText;
    p();
  }

  // Hides the text if the field has one of the password input types
  @Override
  public final void q() {
    if (editText != null
        && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  // Hides the text
  @Override
  public final void r() {
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
