/*
 * Integer constants for the three flush modes, from no flush (0) to sync flush (2); the static
 * block registers the class with EnumUtil.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.EnumUtil;

final class FlushKind extends EnumUtil {
    public static final int NO_FLUSH = 0;
    public static final int PARTIAL_FLUSH = 1;
    public static final int SYNC_FLUSH = 2;

    static {
        register(new CompressionLevel(FlushKind.class, Integer.class));
    }

    private FlushKind() {
    }
}
