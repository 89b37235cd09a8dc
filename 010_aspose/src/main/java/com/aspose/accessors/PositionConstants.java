/*
 * Registers the display names of the ElementKind positions with their values 1 to 8 as longs; each
 * pair mirrors one ElementKind constant.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.system.EnumConstants;

class PositionConstants extends EnumConstants
{
    PositionConstants(Class type, Class underlyingType) {
        super(type, underlyingType);
        addConstant("TopLeft", 1L);
        addConstant("TopRight", 2L);
        addConstant("RightTop", 3L);
        addConstant("RightBottom", 4L);
        addConstant("BottomLeft", 5L);
        addConstant("BottomRight", 6L);
        addConstant("LeftTop", 7L);
        addConstant("LeftBottom", 8L);
    }
}
