/*
 * Maps the EntryType values 0, 1 and 2 to the names "Unknown", "Literal" and "Replicate".
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.EnumInfo;

final class EntryTypeInfo extends EnumInfo {
    EntryTypeInfo(Class type, Class longTypeInfo) {
        super(type, longTypeInfo);
        addValue("Unknown", 0L);
        addValue("Literal", 1L);
        addValue("Replicate", 2L);
    }
}
