package com.belvovio.parser.internal.core.graphics.imaging.formats.pngsignature;

public final class PngSignature {
    // The eight bytes every PNG file starts with.
    private static final byte[] signature = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};

    public static byte[] getSignature() {
        // Returns the shared array itself, not a copy, so callers must not change it.
        return signature;
    }
}
