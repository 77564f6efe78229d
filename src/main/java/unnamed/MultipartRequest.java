/*
 * Volley request that posts a multipart/form-data body. getBody writes one part per text field
 * from getTextParams, then one part per file from getFileParts, then the closing boundary;
 * subclasses override these two methods to supply content. The boundary is fixed once per object
 * and shared by getBodyContentType and getBody, so the header and the body delimiters agree.
 * Responses reach the listener unparsed.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * POST request with a multipart/form-data body: the text fields of getTextParams, then the file
 * parts of getFileParts. The raw NetworkResponse goes to the listener, which parses it.
 */
public class MultipartRequest extends Request<NetworkResponse> {
    public final Response.Listener<NetworkResponse> listener;
    /**
     * Built from the creation time in milliseconds. The receiver splits the body on this string,
     * so it must not appear inside any part.
     */
    public final String boundary = "HRStudio-" + System.currentTimeMillis();

    /**
     * The bytes of one uploaded file and the file name they are sent under.
     */
    public static final class FilePart {
        public final String fileName;
        public final byte[] data;

        public FilePart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    public MultipartRequest(String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    /**
     * Text fields of the form; by default the request's params.
     */
    public Map<String, String> getTextParams() {
        try {
            // Volley's default getParams returns null, which getBody treats as having no text
            // fields.
            return getParams();
        } catch (AuthFailureError e) {
            // On an AuthFailureError the body carries only file parts.
            return null;
        }
    }

    /**
     * Field name and file of each file part.
     */
    public ArrayList<Pair<String, FilePart>> getFileParts() {
        // An empty default, so an instance that does not override this sends text fields only.
        return new ArrayList<>();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The headers are rebuilt on every call, so the token is read from preferences at send
        // time.
        headers.put("tokenId", PreferenceUtils.getUserToken());
        headers.put("sessionId", "");
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> textParams = getTextParams();
            if (textParams != null) {
                for (Map.Entry<String, String> entry : textParams.entrySet()) {
                    // Each part opens with "--" plus the boundary and CRLF; the double CRLF after
                    // the disposition line ends the part headers.
                    write(out, "--" + boundary + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                    // The value is written as UTF-8 followed by the part's closing CRLF; a null
                    // value is sent as the text "null".
                    write(out, entry.getValue() + "\r\n");
                }
            }
            ArrayList<Pair<String, FilePart>> fileParts = getFileParts();
            if (fileParts != null) {
                for (Pair<String, FilePart> part : fileParts) {
                    write(out, "--" + boundary + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + part.first + "\"; filename=\"" + part.second.fileName + "\"\r\n");
                    write(out, "Content-Type: application/octet-stream\r\n\r\n");
                    // The file bytes are written unchanged, with no encoding.
                    out.write(part.second.data);
                    write(out, "\r\n");
                }
            }
            // The closing delimiter ends with two dashes. It is written even when there are no
            // parts, which gives a body of just "--" + boundary + "--".
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // The bytes written before the exception are still returned below.
            ErrorLogger.e(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is wrapped as it is, with only its cache headers parsed.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Volley delivers this on the main thread by default, so the listener may touch views.
        listener.onResponse(response);
    }
}
