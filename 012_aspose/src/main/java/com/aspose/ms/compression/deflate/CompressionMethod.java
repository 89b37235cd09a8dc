/*
 * Integer constants for the compression method values 8 and 15, registered with EnumUtil through
 * CompressionMethodInfo so they carry names.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.EnumUtil;

final class CompressionMethod extends EnumUtil {
    public static final int DEFLATE = 8;
    public static final int RESERVED = 15;

    static {
        register(new CompressionMethodInfo(CompressionMethod.class, Integer.class));
    }

    private CompressionMethod() {
    }
}
