// Stand-in for iText 5's RandomAccessSource (iText is AGPL and not used; OpenPDF has no such type): the byte source that the iText fragments in unnamed implement and read.
package com.itextpdf.text.io;

public interface RandomAccessSource {
    /** The byte at position, or -1 past the end. */
    int get(long position);

    /** Reads up to len bytes at position into bytes[off..]; the count read, or -1 past the end. */
    int get(long position, byte[] bytes, int off, int len);

    long length();

    void close();
}
