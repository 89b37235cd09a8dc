/*
 * Registers the two int-valued BitmapDataType constants, 0 and 1, with SystemEnum when the class
 * is initialized, and its private constructor keeps other classes from creating instances.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplus;

import com.belvovio.parser.internal.core.shared.engine.system.SystemEnum;

public final class BitmapDataType extends SystemEnum {
    static {
        SystemEnum.register(new IntEnumInfo(BitmapDataType.class, Integer.class) {
            {
                addConstant("BitmapDataTypePixel", 0L);
                addConstant("BitmapDataTypeCompressed", 1L);
            }
        });
    }

    private BitmapDataType() {
    }
}
