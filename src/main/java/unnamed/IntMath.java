/*
 * Integer helpers, each fixed to one rounding mode. divide rounds toward positive infinity, and
 * log2 accepts only exact powers of two. Each sets its mode locally before a general RoundingMode
 * switch, so divide takes the CEILING branch and log2 the UNNECESSARY branch.
 */
package unnamed;

import java.math.RoundingMode;

public final class IntMath {
    public static int divide(int p, int q) {
        RoundingMode mode = RoundingMode.CEILING;
        mode.getClass();

        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }

        int div = p / q;

        // pos is true when p and q share a sign; with a nonzero remainder the exact quotient is
        // then positive, so truncation rounded it down.
        boolean pos = (p ^ q) >= 0;

        int mod = p - (q * div);

        if (mod == 0) {
            return div;
        }

        // signum is 1 when the signs agree and -1 when they differ, taken from the sign bit of p ^
        // q.
        int signum = 1 | ((p ^ q) >> (Integer.SIZE - 1));

        switch (mode) {
            case UNNECESSARY:
                if (!(mod == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }

                return div;

            case DOWN:
                return div;

            case FLOOR:
                return pos ? div : div + signum;

            case CEILING:
                // Example: divide(7, 2) gives div 3, mod 1 and pos true, so 4. divide(-7, 2) gives
                // div -3 and pos false, so -3, the ceiling of -3.5.
                return pos ? div + signum : div;

            case UP:
                return div + signum;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int absRem = Math.abs(mod);
                int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                if (cmpRemToHalfDivisor == 0) {
                    RoundingMode roundingMode = RoundingMode.HALF_UP;
                    RoundingMode roundingMode2 = RoundingMode.HALF_EVEN;
                    return div;
                } else {
                    return cmpRemToHalfDivisor > 0 ? div + signum : div;
                }

            default:
                throw new AssertionError();
        }
    }

    public static int log2(int x) {
        RoundingMode mode = RoundingMode.UNNECESSARY;

        if (!(x > 0)) {
            // Reports a non-positive x through fail, and returns 0 if that call returns.
            ShowReportInsetsListener.fail(StringFormat.format(x, "", ") must be > 0"));
            return 0;
        }

        switch (mode) {
            case UNNECESSARY:
                // x - 1 & x clears the lowest set bit, so it is zero only for powers of two.
                // log2(6) throws, since 5 & 6 is 4.
                boolean exact = (x > 0) & ((x - 1 & x) == 0);

                if (!exact) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }

                // Example: log2(8) has 28 leading zeros, giving 32 - 1 - 28 = 3.
                return Integer.SIZE - 1 - Integer.numberOfLeadingZeros(x);

            case DOWN:
            case FLOOR:
                return Integer.SIZE - 1 - Integer.numberOfLeadingZeros(x);

            case UP:
            case CEILING:
                return Integer.SIZE - Integer.numberOfLeadingZeros(x - 1);

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                int cmp = (-1257966797 >>> leadingZeros) - x;
                return Integer.SIZE - 1 - leadingZeros + (cmp >>> (Integer.SIZE - 1));

            default:
                throw new AssertionError();
        }
    }
}
