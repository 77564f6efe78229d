// Stand-in for Compose ui-text's SaversKt under the shrunk name "d" that the saver fragments in unnamed use: save()
// and the savers they pass to it, each Compose's own saver (value classes come in their renamed boxes).
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;

import unnamed.ColorBox;
import unnamed.HyphensValue;
import unnamed.PackedValue;
import unnamed.TextAlignValue;
import unnamed.TextDirectionValue;
import unnamed.ValueClassBoxSaver;

public final class d {
    public static final Saver<SpanStyle, Object> h = SaversKt.getSpanStyleSaver();
    public static final Saver<TextLinkStyles, Object> i = SaversKt.getTextLinkStylesSaver();
    public static final Saver<TextDecoration, Object> j = SaversKt.getSaver(TextDecoration.Companion);
    public static final Saver<TextGeometricTransform, Object> k = SaversKt.getSaver(TextGeometricTransform.Companion);
    public static final Saver<TextIndent, Object> l = SaversKt.getSaver(TextIndent.Companion);
    public static final Saver<FontWeight, Object> m = SaversKt.getSaver(FontWeight.Companion);
    public static final Saver<BaselineShift, Object> n = SaversKt.getSaver(BaselineShift.Companion);
    public static final Saver<Shadow, Object> o = SaversKt.getSaver(Shadow.Companion);
    public static final Saver<ColorBox, Object> p = new ValueClassBoxSaver.NonNull<>(SaversKt.getSaver(Color.Companion),
            Color.class, box -> box.value, value -> new ColorBox((Long) value));
    public static final Saver<TextAlignValue, Object> q = new ValueClassBoxSaver.NonNull<>(
            SaversKt.getSaver(TextAlign.Companion), TextAlign.class, box -> box.value,
            value -> new TextAlignValue((Integer) value));
    public static final Saver<TextDirectionValue, Object> r = new ValueClassBoxSaver.NonNull<>(
            SaversKt.getSaver(TextDirection.Companion), TextDirection.class, box -> box.value,
            value -> new TextDirectionValue((Integer) value));
    public static final Saver<HyphensValue, Object> s = new ValueClassBoxSaver.NonNull<>(
            SaversKt.getSaver(Hyphens.Companion), Hyphens.class, box -> box.value,
            value -> new HyphensValue((Integer) value));
    public static final Saver<FontStyle, Object> t = SaversKt.getFontStyleSaver();
    public static final Saver<FontSynthesis, Object> u = SaversKt.getFontSynthesisSaver();
    public static final Saver<PackedValue, Object> v = new ValueClassBoxSaver.NonNull<>(
            SaversKt.getSaver(TextUnit.Companion), TextUnit.class, box -> box.packed,
            value -> new PackedValue((Long) value));
    public static final Saver<LocaleList, Object> y = SaversKt.getSaver(LocaleList.Companion);
    public static final Saver<LineHeightStyle, Object> A = SaversKt.getSaver(LineHeightStyle.Companion);

    private d() {
    }

    /** Compose's save(): the saver's saved form of the value, or false for null. */
    public static <T extends Saver<Original, Saveable>, Original, Saveable> Object a(Original value, T saver,
            SaverScope scope) {
        return SaversKt.save(value, saver, scope);
    }
}
