// Stand-in for Google datatransport's LogResponse.fromJson under the name a fragment in unnamed calls: reads the
// server's wait time from the JSON answer of an upload.
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public final class ResponseParser {
    private ResponseParser() {
    }

    /** The parsed answer. */
    public static final class LogResponse {
        /** How long the client is to wait before its next upload. */
        public final long nextRequestWaitMillis;

        public LogResponse(long nextRequestWaitMillis) {
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }

    /** Reads the top-level nextRequestWaitMillis (a number or a string of digits); an answer without it fails. */
    public static LogResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    if (json.peek() == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(json.nextString()));
                    }
                    return new LogResponse(json.nextLong());
                }
                json.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            json.close();
        }
    }
}
