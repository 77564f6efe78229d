// Stand-in for iText 5's Chunk as the iText fragments in unnamed name it; it hands on to OpenPDF's Chunk.
package unnamed;

import com.lowagie.text.Chunk;

public class TextChunk extends Chunk {
}
