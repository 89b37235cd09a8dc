/*
 * Registers the three image compression names, Gif, GifLinear and Tiff, under the values 0, 1 and
 * 2.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.lang.EnumInfo;

final class ImageCompressionEnum extends EnumInfo {
    ImageCompressionEnum(Class _class, Class _exp) {
        super(_class, _exp);
        addValue("Gif", 0L);
        addValue("GifLinear", 1L);
        addValue("Tiff", 2L);
    }
}
