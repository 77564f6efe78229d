/*
 * Deferred task that calls f on the connection's x with flag true and the two stored ints, and
 * turns a write failure into a protocol error.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class PingAckTask implements Function0 {
    public final Http2Connection connection;
    public final int payload1;
    public final int payload2;

    public PingAckTask(Http2Connection http2Connection, int i, int i2) {
        this.connection = http2Connection;
        this.payload1 = i;
        this.payload2 = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Http2Connection http2Connection = this.connection;
        int i = this.payload1;
        int i2 = this.payload2;
        try {
            http2Connection.x.f(true, i, i2);
        } catch (IOException e) {
            // An IOException is passed to the connection's a(...), with PROTOCOL_ERROR as both
            // error codes and the exception as cause.
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            http2Connection.a(errorCode, errorCode, e);
        }
        return cl3.a;
    }
}
