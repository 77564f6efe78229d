// Stand-in for appcompat's AppCompatRadioButton under the renamed name MaterialRadioButton extends; it is that class.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class CompatRadioButton extends AppCompatRadioButton {
    public CompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
