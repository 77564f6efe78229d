// Stand-in for a Play services measurement internal (not served here) that MiscHelpers calls under its shrunk name: the measurement scion whose log (zzaV) has an error channel (zze) that takes a message (zza).
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzic {
    private final Logs logs = new Logs();

    public Logs zzaV() {
        return logs;
    }

    public static final class Logs {
        private final Channel error = new Channel(Log.ERROR);

        public Channel zze() {
            return error;
        }
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
