/*
 * Branch-free sign helpers built on the arithmetic right shift by 31.
 */
package com.belvovio.parser.internal.vendor.imaging.core.codecs.jpeg;

public final class SignHelper {
    public static int signMask(int value) {
        return value >> 31;
    }

    public static int signum(int value) {
        // Gives -1 for negative values and 1 for zero or positive ones.
        return (value >> 31) | 1;
    }
}
