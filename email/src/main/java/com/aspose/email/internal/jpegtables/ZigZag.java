package com.aspose.email.internal.jpegtables;

/** The JPEG zig-zag scan order of the 64 coefficients of an 8x8 block. */
public final class ZigZag {
    /** NATURAL_ORDER[k] is the natural (row-major) index of the k-th coefficient in zig-zag order. */
    public static final int[] NATURAL_ORDER = com.aspose.email.internal.jpegconstants.ZigZag.ORDER;

    private ZigZag() {
    }
}
