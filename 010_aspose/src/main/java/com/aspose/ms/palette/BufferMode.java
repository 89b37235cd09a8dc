/*
 * Registers the buffer mode enumeration's three named constants, RegularMode, ByteArrayMode and
 * StreamMode, as values 0 to 2.
 */
package com.aspose.ms.palette;

import com.aspose.slides.runtime.convert.EnumTypeBase;

final class BufferMode extends EnumTypeBase {
    BufferMode(Class enumClass, Class underlyingTypeClass) {
        super(enumClass, underlyingTypeClass);
        addConstant("RegularMode", 0L);
        addConstant("ByteArrayMode", 1L);
        addConstant("StreamMode", 2L);
    }
}
