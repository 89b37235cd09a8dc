/*
 * Exposes a fixed eight-byte signature; the getter returns the shared array itself.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.gif;

public class PngSignature {
    private static final byte[] signature = {-119, 80, 78, 71, 13, 10, 26, 10};

    public static byte[] getSignature() {
        return signature;
    }
}
