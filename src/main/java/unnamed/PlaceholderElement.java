/*
 * Deprecated iText Element with fixed answers: it reports itself as content and nestable and gives
 * type 50. Its process method passes null to the listener's add and maps a DocumentError to false.
 */
package unnamed;

import com.itextpdf.text.Element;
import com.itextpdf.text.ElementListener;

import java.util.List;
import java.util.Properties;

@Deprecated
public class PlaceholderElement implements Element {
    public PlaceholderElement() {
        new Properties();
    }

    @Override // com.itextpdf.text.Element
    public final List<TextChunk> getChunks() {
        throw null;
    }

    @Override // com.itextpdf.text.Element
    public final boolean isContent() {
        return true;
    }

    @Override // com.itextpdf.text.Element
    public final boolean isNestable() {
        return true;
    }

    @Override // com.itextpdf.text.Element
    public boolean process(ElementListener elementListener) {
        // When add completes, the listener's own boolean result is returned.
        try {
            return elementListener.add(null);
        } catch (DocumentError unused) {
            return false;
        }
    }

    @Override // com.itextpdf.text.Element
    public final int type() {
        return 50;
    }
}
