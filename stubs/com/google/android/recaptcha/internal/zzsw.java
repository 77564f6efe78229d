// Stand-in for reCAPTCHA's shaded protobuf InvalidProtocolBufferException (shrunk name "zzsw"), which a fragment in
// unnamed throws; the reCAPTCHA SDK is not served.
package com.google.android.recaptcha.internal;

import java.io.IOException;

public class zzsw extends IOException {
    public zzsw(String message) {
        super(message);
    }
}
