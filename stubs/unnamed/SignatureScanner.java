// Stand-in for the Compose runtime's source-information reader, which a fragment in unnamed drives under a renamed name.
package unnamed;

public final class SignatureScanner {
    public final String text;
    public int pos;

    public SignatureScanner(String text) {
        this.text = text;
    }

    /** True if the character at the position is c. */
    public boolean at(char c) {
        return this.pos < this.text.length() && this.text.charAt(this.pos) == c;
    }

    public boolean atEnd() {
        return this.pos >= this.text.length();
    }

    /** Reads up to (not over) the first of the stop characters, or to the end. */
    public String readUntil(String stops) {
        int start = this.pos;
        while (this.pos < this.text.length() && stops.indexOf(this.text.charAt(this.pos)) < 0) {
            this.pos++;
        }
        return this.text.substring(start, this.pos);
    }

    /** Reads up to the first of the stop characters and parses what was read as an int. */
    public int indexOfAny(String stops) {
        String number = readUntil(stops);
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            fail("expected a number at " + (this.pos - number.length()));
            throw e;
        }
    }

    /** Checks that a section's closing ')' is here, before the caller steps over it. */
    public void consume() {
        if (!at(')')) {
            fail(atEnd() ? "unexpected end" : "expected ')' at " + this.pos);
        }
    }

    public void fail(String message) {
        throw new IllegalArgumentException("Invalid source information \"" + this.text + "\": " + message);
    }
}
