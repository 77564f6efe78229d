/*
 * For CharValueTag values only, passes the tag's code and the first code point of the key text to
 * counts.put. A surrogate pair at the start is read as one supplementary code point.
 */
package unnamed;

import com.lowagie.text.pdf.PdfObject;

/**
 * 文字コードごとにキーの先頭のコードポイントを記録します。
 */
public final class CharFrequencyCounter extends ValueHandler {
  public final IntCounter counts = new IntCounter(0);

  @Override
  public final void handle(MetadataKey key, PdfObject value) {
    if (!(value instanceof CharValueTag))
      return;
    String s = ValueHandler.keyText(key);
    int codePoint = com.lowagie.text.Utilities.isSurrogatePair(s, 0) ? com.lowagie.text.Utilities.convertToUtf32(s, 0) : (int) s.charAt(0);
    int charCode = (int) ((CharValueTag) value).code;
    counts.put(charCode, codePoint);
  }
}
