// Stand-in for a Play services measurement internal (not served here) that CryptoKeyFactory names under its shrunk name: the kind of a measurement expression, whose name is reported in argument checks.
package com.google.android.gms.internal.measurement;

public enum zzbk {
    ADD, AND, APPLY, ASSIGN, BREAK, CONST, CONTINUE, EQUALS, FOR_IN, GET, IDENTITY, IF, NOT, OR, RETURN, SUBTRACT, TYPEOF, UNDEFINED, VAR
}
