/*
 * Bundles three callbacks in one class, and each reads target as a different type. apply sends a
 * datatransport batch over HTTP and reports the outcome, execute loads client health metrics as a
 * SynchronizationGuard critical section, and run inspects a Sentry scope. In apply the request
 * body is gzip-compressed JSON. Each outcome that is not thrown becomes a BackendResponse holding
 * a status code, an optional redirect URL and the wait before the next request. Connection and
 * encoding failures while writing are turned into 500 and 400 codes instead of being thrown.
 */
package unnamed;

import android.util.Log;

import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Session;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TransportTaskAdapter implements Function, ScopeCallback, SynchronizationGuard.CriticalSection {
    // Selects the scope callback behaviour in run().
    public final int kind;
    /**
     * Its type depends on the method: CctTransportBackend for apply, ClientHealthMetricsStore for
     * execute, and AtomicReference or AtomicBoolean for run depending on kind.
     */
    public final Object target;

    public TransportTaskAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) throws IOException {
        CctTransportBackend.BackendRequest backendRequest = (CctTransportBackend.BackendRequest) input;
        CctTransportBackend cctTransportBackend = (CctTransportBackend) this.target;
        URL url = backendRequest.url;
        String logTag = "CctTransportBackend";
        // Level 4 is Log.INFO, so the request URL is logged only when INFO is enabled for that
        // tag.
        if (Log.isLoggable("TRuntime." + logTag, 4)) {
            Log.i("TRuntime." + logTag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so that 301, 302 and 307 reach the caller
        // along with their Location URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = backendRequest.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            // On every path the nested handlers close the gzip stream and then the connection
            // stream. Any failure while closing is attached as suppressed to the original error,
            // as try-with-resources would do.
            try {
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    cctTransportBackend.dataEncoder.encode(backendRequest.requestBody, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                } catch (Throwable encodeError) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable closeError) {
                        encodeError.addSuppressed(closeError);
                    }
                    throw encodeError;
                }
                // Closing the gzip stream finishes the compressed body by writing its trailer.
                gzipOutputStream.close();
            } catch (Throwable writeError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                }
                throw writeError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are IOExceptions, so this catch must come
            // before the next one for unreachable hosts to report 500 rather than 400.
            Logger2.error(e, logTag, "Couldn't open connection, returning with 500");
            return new CctTransportBackend.BackendResponse(500, null, 0);
        } catch (EncodingException | IOException e) {
            // Any other IOException during writing, and any EncodingException, is reported as 400
            // with no wait time.
            Logger2.error(e, logTag, "Couldn't encode request, returning with 400");
            return new CctTransportBackend.BackendResponse(400, null, 0);
        }
        // getResponseCode sits outside the try, so an IOException while reading the status is
        // thrown to the caller instead of being turned into a code.
        int responseCode = httpURLConnection.getResponseCode();
        Integer statusCode = Integer.valueOf(responseCode);
        if (Log.isLoggable("TRuntime." + logTag, 4)) {
            Log.i("TRuntime." + logTag, String.format("Status Code: %d", statusCode));
        }
        Logger2.debug(logTag, "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logger2.debug(logTag, "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // For example, 307 goes to the Location branch below, 404 returns 404 with no body, and
        // only 200 reads the response.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new CctTransportBackend.BackendResponse(responseCode, null, 0);
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            CctTransportBackend.BackendResponse response;
            try {
                // The body is gunzipped only when the response reports Content-Encoding gzip;
                // otherwise it is read as is.
                InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try {
                    // Only nextRequestWaitMillis is kept from the parsed response, and the
                    // returned status here is always 200.
                    long nextRequestWaitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                    response = new CctTransportBackend.BackendResponse(200, null, nextRequestWaitMillis);
                } catch (Throwable parseError) {
                    if (responseStream != null) {
                        try {
                            responseStream.close();
                        } catch (Throwable closeError) {
                            parseError.addSuppressed(closeError);
                        }
                    }
                    throw parseError;
                }
                if (responseStream != null) {
                    responseStream.close();
                }
            } catch (Throwable readError) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return response;
        }
        String headerField = httpURLConnection.getHeaderField("Location");
        return new CctTransportBackend.BackendResponse(responseCode, new URL(headerField), 0);
    }

    @Override
    public Object execute() {
        // Runs as the critical section, so the metrics are read under the guard's synchronization.
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    }

    @Override
    public void run(IScope scope) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 1 copies the scope's replay id into the AtomicReference target.
            case 1:
                ((AtomicReference) target).set(scope.getReplayId());
                break;
            // Any other kind sets the AtomicBoolean to true only when the scope has a session with
            // a start time; otherwise the flag is left unchanged.
            default:
                Session session = scope.getSession();
                if (session != null && session.getStarted() != null) {
                    ((AtomicBoolean) target).set(true);
                    return;
                }
                return;
        }
    }
}
