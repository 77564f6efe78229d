// Stand-in for Compose ui-text's platform savers (Savers_androidKt), which the saver fragments in unnamed read under a
// renamed name; each hands on to Compose's own saver where Compose makes it public.
package unnamed;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.style.LineBreak;

public final class TextSavers {
    public static final Saver<LineBreakValue, Object> lineBreakSaver = new ValueClassBoxSaver<>(
            Savers_androidKt.getSaver(LineBreak.Companion), LineBreak.class, box -> box.value,
            value -> new LineBreakValue((Integer) value));
    /** Compose keeps its Linearity saver private: it saves the int value as it is. */
    public static final Saver<TextMotionValue.Linearity, Object> linearitySaver = SaverKt.Saver(
            (scope, box) -> box.value, value -> new TextMotionValue.Linearity((Integer) value));

    private TextSavers() {
    }
}
