/*
 * Stand-in for the ONE store licensing SDK's licence checker (AppLicenseChecker, shipped
 * obfuscated as class b), with the members the app reaches into.
 * Why: the ONE store SDK is not served by any registry. This stand-in never grants a licence:
 * every query it runs is refused (denied()).
 */
package com.onestore.extern.licensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import unnamed.HandlerHolder;
import unnamed.LicensePolicy;

public class b {
    /** Package of the ONE store service that answers licence queries. */
    public static final String ONE_STORE_SERVICE_PACKAGE = "com.skt.skaf.OA00018282";

    /** Where the query is sent: i.a.a is the store service's package name. */
    public static final class Target {
        public final Package a;

        Target(String packageName) {
            this.a = new Package(packageName);
        }
    }

    public static final class Package {
        public final String a;

        Package(String name) {
            this.a = name;
        }
    }

    public final Context a_3;
    public final String publicKey;
    public final LicenseCheckerListener listener;
    public final Target i;
    public LicensePolicy e;
    public final HandlerHolder g;
    /** True while bound to the store service; this stand-in never binds. */
    public boolean f;
    public final ServiceConnection j = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public b(Context context, String publicKey, LicenseCheckerListener listener) {
        this.a_3 = context;
        this.publicKey = publicKey;
        this.listener = listener;
        this.i = new Target(ONE_STORE_SERVICE_PACKAGE);
        HandlerHolder holder = new HandlerHolder();
        holder.handler = new Handler(Looper.getMainLooper());
        this.g = holder;
    }

    /** Reports an error of the query (e.g. 11: the store service must be installed or updated). */
    public void c(int errorCode, String message) {
        listener.error(errorCode, message);
    }

    /** Runs the licence query: refused. */
    public void d() {
        listener.denied();
    }
}
