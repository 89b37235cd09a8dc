/*
 * Defines an enumeration of image formats through EnumBase, registering five named constants with
 * Integer values.
 */
package com.belvovio.parser.internal.html.rendering.image;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.EnumBase;

public final class ImageFormat extends EnumBase {

    static {
        // Registration runs in the static initializer when the class loads; the values run from
        // Jpeg as 1 to Tiff as 5.
        register(new EnumBase.Definition(ImageFormat.class, Integer.class) {
            {
                addConstant("Jpeg", 1L);
                addConstant("Png", 2L);
                addConstant("Bmp", 3L);
                addConstant("Gif", 4L);
                addConstant("Tiff", 5L);
            }
        });
    }

    private ImageFormat() {
    }
}
