// Stand-in for iText 5's MessageLocalization as the iText fragments in unnamed call it; it hands on to OpenPDF's MessageLocalization.
package unnamed;

import com.lowagie.text.error_messages.MessageLocalization;

public final class LocalizedMessages {
    private LocalizedMessages() {
    }

    public static String compose(String key, Object p1, Object p2) {
        return MessageLocalization.getComposedMessage(key, p1, p2);
    }
}
