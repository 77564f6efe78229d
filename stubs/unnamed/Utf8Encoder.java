// Stand-in for the string-to-bytes helper that the iText fragments in unnamed call: the string's UTF-8 bytes.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class Utf8Encoder {
    private Utf8Encoder() {
    }

    public static byte[] encode(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
