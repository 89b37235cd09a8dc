package com.aspose.email.internal.core;

/** Arithmetic helpers under the name some callers use: see {@link com.aspose.email.internal.b.ArrayOps}. */
public class MathUtil extends com.aspose.email.internal.b.ArrayOps {

    protected MathUtil() {
    }

    public static int minOf(int a, int b) {
        return Math.min(a, b);
    }

    public static long minOf(long a, long b) {
        return Math.min(a, b);
    }
}
