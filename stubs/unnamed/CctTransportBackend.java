// Stand-in for Google datatransport's package-private CctTransportBackend under the name a fragment in unnamed uses:
// the encoder and read timeout of the backend, and its request and response values.
package unnamed;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public class CctTransportBackend {
    /** Writes a request body as JSON. */
    public final DataEncoder dataEncoder;
    /** The read timeout of a request, in milliseconds. */
    public final int readTimeout;

    public CctTransportBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: where it goes, what it sends and the API key, if any. */
    public static final class BackendRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public BackendRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** The server's answer: its status, where it redirects (or null) and how long to wait before the next request. */
    public static final class BackendResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestWaitMillis;

        public BackendResponse(int code, URL redirectUrl, long nextRequestWaitMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
        }
    }
}
