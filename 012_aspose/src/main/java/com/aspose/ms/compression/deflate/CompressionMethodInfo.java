/*
 * Supplies the names "Deflate" and "Reserved" for the CompressionMethod values 8 and 15.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.EnumInfo;

final class CompressionMethodInfo extends EnumInfo {
    CompressionMethodInfo(Class type, Class longTypeInfo) {
        super(type, longTypeInfo);
        addValue("Deflate", 8L);
        addValue("Reserved", 15L);
    }
}
