/*
 * Registers two interlace mode constants, Default as 0 and Interlaced8 as 1, on the enum base.
 */
package com.aspose.ms.palette;

import com.aspose.slides.runtime.convert.EnumTypeBase;

final class InterlaceMode extends EnumTypeBase {
    InterlaceMode(Class enumClass, Class underlyingTypeClass) {
        super(enumClass, underlyingTypeClass);
        addConstant("Default", 0L);
        addConstant("Interlaced8", 1L);
    }
}
