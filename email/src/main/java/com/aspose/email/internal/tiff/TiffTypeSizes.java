package com.aspose.email.internal.tiff;

/** The sizes in bytes of one value of each TIFF field type, indexed by the type's code. */
public final class TiffTypeSizes {
    private TiffTypeSizes() {
    }

    // 1 BYTE, 2 ASCII, 3 SHORT, 4 LONG, 5 RATIONAL, 6 SBYTE, 7 UNDEFINED, 8 SSHORT, 9 SLONG,
    // 10 SRATIONAL, 11 FLOAT, 12 DOUBLE (code 0 is no type)
    private static final int[] SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    public static int[] getSizes() {
        return SIZES.clone();
    }
}
