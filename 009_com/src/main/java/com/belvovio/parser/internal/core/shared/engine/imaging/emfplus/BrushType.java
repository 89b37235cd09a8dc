/*
 * Registers five int-valued brush constants, numbered 0 through 4 with no gaps, with SystemEnum
 * from a static initializer that runs when the class is first initialized.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplus;

import com.belvovio.parser.internal.core.shared.engine.system.SystemEnum;

public final class BrushType extends SystemEnum {
    static {
        // The anonymous IntEnumInfo's instance initializer adds every constant before register
        // receives the object.
        SystemEnum.register(new IntEnumInfo(BrushType.class, Integer.class) {
            {
                addConstant("BrushTypeSolidColor", 0L);
                addConstant("BrushTypeHatchFill", 1L);
                addConstant("BrushTypeTextureFill", 2L);
                addConstant("BrushTypePathGradient", 3L);
                addConstant("BrushTypeLinearGradient", 4L);
            }
        });
    }

    private BrushType() {
    }
}
