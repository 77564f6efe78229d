// Stand-in for an internal of Tink's shaded protobuf that ErrorAndHashUtils calls under its shrunk name (h.l): the encoded size of an unsigned varint.
package com.google.crypto.tink.shaded.protobuf;

public final class h {
    private h() {
    }

    public static int l(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
