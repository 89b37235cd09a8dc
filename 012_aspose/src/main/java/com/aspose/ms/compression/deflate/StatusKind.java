/*
 * Status codes returned by DeflateStream.deflate. DeflateOutputStream accepts STATUS_OK and
 * STATUS_STREAM_END and throws on any other code.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.EnumUtil;

final class StatusKind extends EnumUtil {
    public static final int STATUS_OK = 0;
    public static final int STATUS_STREAM_END = 1;
    public static final int STATUS_NEED_DICT = 2;
    public static final int STATUS_ERROR = 3;

    static {
        register(new BlockStatus(StatusKind.class, Integer.class));
    }

    private StatusKind() {
    }
}
