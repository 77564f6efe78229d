/*
 * Deprecated marker type with no members that joins PlaceholderElement to iText's Indentable
 * interface.
 */
package unnamed;

import com.itextpdf.text.api.Indentable;

@Deprecated
public final class LegacyIndentable extends PlaceholderElement implements Indentable {
}
