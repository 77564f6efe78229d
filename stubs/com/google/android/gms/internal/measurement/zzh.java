// Stand-in for a Play services measurement internal (not served here) that CryptoKeyFactory calls under its shrunk name: the check that an expression got the number of operands it needs.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    private zzh() {
    }

    public static void zza(String name, int count, List<?> operands) {
        if (operands.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s", name, count, operands.size()));
        }
    }
}
