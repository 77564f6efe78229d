// Stand-in for firebase-auth's token-parse exception under its shrunk name (firebase-auth is not in the build).
package com.google.android.gms.internal.firebase_auth_api;

public class zzaao extends Exception {
    public zzaao(String message) {
        super(message);
    }

    public zzaao(String message, Throwable cause) {
        super(message, cause);
    }
}
