/*
 * Captures an HTTP/2 connection, a stream id and an error code so that invoke can later pass the
 * id and code to connection.x.g. If that call throws IOException, connection.a receives
 * PROTOCOL_ERROR in both code positions along with the exception. In both cases invoke returns
 * cl3.a.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class StreamResetAction implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public StreamResetAction(Http2Connection connection, int streamId, ErrorCode errorCode) {
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        ErrorCode errorCode = this.errorCode;
        Http2Connection.Companion companion = Http2Connection.A;
        try {
            // keeps the IOException catch below compilable
            if (false) {
                throw (IOException) null;
            }
            connection.x.g(streamId, errorCode);
        } catch (IOException e2) {
            ErrorCode errorCode2 = ErrorCode.PROTOCOL_ERROR;
            connection.a(errorCode2, errorCode2, e2);
        }
        return cl3.a;
    }
}
