/*
 * Registers three int-valued image data constants with SystemEnum when the class is initialized: 0
 * for unknown, 1 for bitmap and 2 for metafile. Instances cannot be created from outside the
 * class.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplus;

import com.belvovio.parser.internal.core.shared.engine.system.SystemEnum;

public final class ImageDataType extends SystemEnum {
    static {
        SystemEnum.register(new IntEnumInfo(ImageDataType.class, Integer.class) {
            {
                addConstant("ImageDataTypeUnknown", 0L);
                addConstant("ImageDataTypeBitmap", 1L);
                addConstant("ImageDataTypeMetafile", 2L);
            }
        });
    }

    private ImageDataType() {
    }
}
