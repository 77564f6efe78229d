/*
 * Compose saver that flattens a paragraph style object into a nine-element list, saving each field
 * through its matching saver via d.a with one shared scope. Fields a through i fill slots 0 to 8
 * in order. Int and long fields are first wrapped in value classes for text align, direction, line
 * height, line break and hyphens, so that the matching saver accepts them.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class TextStyleSaverFunction implements Function2 {

    @Override
    public final Object invoke(Object scopeArg, Object value) {
        // The slot order is the saved format, so reordering these assignments changes what earlier
        // saved lists mean.
        Object[] values = new Object[9];
        SaverScope scope = (SaverScope) scopeArg;
        androidx.compose.ui.text.c style = (androidx.compose.ui.text.c) value;
        int textAlign = style.a;
        values[0] = androidx.compose.ui.text.d.a(new TextAlignValue(textAlign), androidx.compose.ui.text.d.q, scope);
        int textDirection = style.b;
        values[1] = androidx.compose.ui.text.d.a(new TextDirectionValue(textDirection), androidx.compose.ui.text.d.r, scope);
        long lineHeight = style.c;
        values[2] = androidx.compose.ui.text.d.a(new LineHeightValue(lineHeight), androidx.compose.ui.text.d.v, scope);
        values[3] = androidx.compose.ui.text.d.a(style.d, androidx.compose.ui.text.d.l, scope);
        // The platform style and the text motion use savers obtained from their companion objects
        // rather than static fields.
        values[4] = androidx.compose.ui.text.d.a(style.e, androidx.compose.ui.text.Savers_androidKt.getSaver(androidx.compose.ui.text.PlatformParagraphStyle.Companion), scope);
        values[5] = androidx.compose.ui.text.d.a(style.f, androidx.compose.ui.text.d.A, scope);
        int lineBreak = style.g;
        values[6] = androidx.compose.ui.text.d.a(new LineBreakValue(lineBreak), TextSavers.lineBreakSaver, scope);
        int hyphens = style.h;
        values[7] = androidx.compose.ui.text.d.a(new HyphensValue(hyphens), androidx.compose.ui.text.d.s, scope);
        values[8] = androidx.compose.ui.text.d.a(style.i, androidx.compose.ui.text.Savers_androidKt.getSaver(androidx.compose.ui.text.style.TextMotion.Companion), scope);
        return Utils.toArrayList(values);
    }
}
