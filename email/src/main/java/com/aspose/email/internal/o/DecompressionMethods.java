package com.aspose.email.internal.o;

/**
 * Compressions a web request accepts and undoes by itself (flags, as System.Net.DecompressionMethods).
 */
public final class DecompressionMethods {
    private DecompressionMethods() {
    }

    /** gzip (1) and deflate (2). */
    public static final int GZIP_AND_DEFLATE = 3;
}
