package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Name fields: lets through Korean letters (syllables and jamo, so that input under composition
 * is kept) and drops anything else that is typed or pasted.
 */
public final class PhoneInputFilter implements InputFilter {
    private static final Pattern KOREAN = Pattern.compile("^[\\u3131-\\u318E\\uAC00-\\uD7A3\\u1100-\\u11FF\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55]+$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null || start == end) {
            return null;
        }
        if (KOREAN.matcher(source.subSequence(start, end)).matches()) {
            return null;
        }
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (KOREAN.matcher(String.valueOf(c)).matches()) {
                kept.append(c);
            }
        }
        return kept.toString();
    }
}
