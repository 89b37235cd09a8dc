/*
 * Registers display names for the four SideKind values, Left to Bottom, numbered 0 to 3 as long
 * values.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.system.EnumConstants;

class SideConstants extends EnumConstants
{
    SideConstants(Class type, Class underlyingType) {
        super(type, underlyingType);
        addConstant("Left", 0L);
        addConstant("Right", 1L);
        addConstant("Top", 2L);
        addConstant("Bottom", 3L);
    }
}
