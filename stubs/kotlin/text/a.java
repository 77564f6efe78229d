// Stand-in for the Kotlin stdlib's MatcherMatchResult (not public in the stdlib) under the shrunk name Regex in unnamed creates: a match over the input.
package kotlin.text;

import java.util.regex.Matcher;

public final class a {
    public final Matcher matcher;
    public final CharSequence input;

    public a(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
