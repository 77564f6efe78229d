/*
 * Wraps a compiled java.util.regex.Pattern and offers searching, matching at a position and
 * whole-input matching. Each returns a kotlin.text.a built from the matcher and input, or null
 * when nothing matches.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Regex implements Serializable {
    public final Pattern nativePattern;

    public Regex(String pattern) {
        // getClass acts as a null check: a null pattern throws NullPointerException before
        // compiling. Invalid syntax throws PatternSyntaxException.
        pattern.getClass();
        Pattern compile = Pattern.compile(pattern);
        compile.getClass();
        this.nativePattern = compile;
    }

    // The int argument is ignored; the pattern is always compiled with CASE_INSENSITIVE | UNICODE_CASE (66).
    public Regex(String pattern, int option) {
        pattern.getClass();
        Pattern compile = Pattern.compile(pattern, 66);
        compile.getClass();
        this.nativePattern = compile;
    }

    public static kotlin.text.a find(Regex regex, String input) {
        regex.getClass();
        input.getClass();
        // find(0) resets the matcher and searches from the first character.
        Matcher matcher = regex.nativePattern.matcher(input);
        matcher.getClass();
        return !matcher.find(0) ? null : new kotlin.text.a(matcher, input);
    }

    public final kotlin.text.a matchAt(int index, String input) {
        input.getClass();
        // Non-anchoring bounds keep ^ from matching at index, and transparent bounds let
        // lookbehind see the text before it. lookingAt requires the match to start exactly at
        // index.
        Matcher matcher = this.nativePattern.matcher(input).useAnchoringBounds(false).useTransparentBounds(true).region(index, input.length());
        if (matcher.lookingAt()) {
            return new kotlin.text.a(matcher, input);
        }
        return null;
    }

    public final kotlin.text.a matchEntire(String input) {
        input.getClass();
        Matcher matcher = this.nativePattern.matcher(input);
        matcher.getClass();
        if (!matcher.matches()) {
            return null;
        }
        return new kotlin.text.a(matcher, input);
    }

    public final boolean matches(CharSequence input) {
        input.getClass();
        return this.nativePattern.matcher(input).matches();
    }

    @Override
    public final String toString() {
        String pattern = this.nativePattern.toString();
        pattern.getClass();
        return pattern;
    }
}
