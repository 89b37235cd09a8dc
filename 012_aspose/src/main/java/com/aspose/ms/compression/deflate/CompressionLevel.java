package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.lang.EnumInfo;

/**
 * An enumeration which represents a compression level.
 */
final class CompressionLevel extends EnumInfo {
    /**
     * Registers the names Store 0, Fast 1 and Slow 2.
     */
    CompressionLevel(Class _class, Class _exp) {
        super(_class, _exp);
        addValue("Store", 0L);
        addValue("Fast", 1L);
        addValue("Slow", 2L);
    }
}
