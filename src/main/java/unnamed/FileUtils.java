/*
 * Deletes a file tree node by node and writes a string to a file stream in a given charset. Long
 * strings are encoded in fixed-size chunks to bound memory, and chunked encoding replaces
 * malformed and unmappable input instead of failing.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

import kotlin.IgnorableReturnValue;

public final class FileUtils extends FilesBase  {
    @IgnorableReturnValue
    public static void deleteRecursively(File file) {
        file.getClass();
        FileTreeWalker walker = new FileTreeWalker(file);
        BaseIterator iterator = walker.new WalkIterator();

        boolean ret = true;
        while (iterator.hasNext()) {
            File nodes = (File) iterator.next();
            boolean is_deleted = nodes.delete();
            // ret turns false at the first node that was not deleted and still exists, and it
            // stays false after that. Either way the walk goes on deleting the remaining nodes.
            if (!is_deleted && nodes.exists() || !ret) {
               ret = false;
               continue;
            }
            ret = true;
        }
    }

    public static final void writeChunked(FileOutputStream fileOutputStream, String string, Charset charset) throws IOException {
        charset.getClass();
        // Strings under 16384 chars are encoded in one call. Longer strings go through 8192-char
        // chunks.
        if (string.length() < 16384) {
            byte[] bytes = string.getBytes(charset);
            bytes.getClass();
            fileOutputStream.write(bytes);
            return;
        }

        CharsetEncoder encoder = charset.newEncoder();
        CodingErrorAction codingErrorAction = CodingErrorAction.REPLACE;
        CharsetEncoder onUnmappableCharacter = encoder.onMalformedInput(codingErrorAction).onUnmappableCharacter(codingErrorAction);
        CharBuffer allocate = CharBuffer.allocate(8192);
        onUnmappableCharacter.getClass();
        // Sized for a full chunk at the charset's worst case, for example 8192 * 3 = 24576 bytes
        // when maxBytesPerChar is 3.0.
        ByteBuffer allocate2 = ByteBuffer.allocate(8192 * (int) (float) Math.ceil(onUnmappableCharacter.maxBytesPerChar()));
        allocate2.getClass();

        // ret: an unencoded char was carried over to the start of the buffer
        int i = 0;
        boolean ret = false;
        int length = string.length();
        for (int next_entry = 0; next_entry < length; next_entry += i) {
            // After a carry-over, one fewer char is read so that the chunk still fits in 8192. For
            // example, with length 20000 and a carry after the first chunk, the second chunk reads
            // min(8191, 11808) = 8191 chars starting at offset 1.
            i = Math.min(8192 - (ret ? 1 : 0), length - next_entry);
            char[] chars = allocate.array();
            chars.getClass();
            string.getChars(next_entry, next_entry + i, chars, ret ? 1 : 0);
            ((Buffer) allocate).limit(i + (ret ? 1 : 0));
            // End of input is signalled only for the last chunk, so the encoder may leave a
            // trailing char, such as a lone high surrogate, unconsumed until more input arrives.
            boolean eof = next_entry + i == string.length();
            CoderResult encode = onUnmappableCharacter.encode(allocate, allocate2, eof);
            if (!encode.isUnderflow()) {
                CheckIcpDatabase.fail("Check failed.");
                break;
            }
            fileOutputStream.write(allocate2.array(), 0, allocate2.position());
            // A char left unconsumed is moved to index 0 so that the next chunk is written after
            // it.
            if (allocate.position() != allocate.limit()) {
                allocate.put(0, allocate.get());
                ret = true;
            } else {
                ret = false;
            }
            ((Buffer) allocate).clear();
            ((Buffer) allocate2).clear();
        }
    }
}
