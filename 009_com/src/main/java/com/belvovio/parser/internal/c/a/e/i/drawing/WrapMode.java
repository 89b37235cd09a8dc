/*
 * Registers the five wrap mode values 0 to 4 with EnumBase, which is the list GradientBrush checks
 * wrap modes against; Clamp (4) is the brush default.
 */
package com.belvovio.parser.internal.c.a.e.i.drawing;

import com.belvovio.parser.internal.core.imaging.platform.system.EnumBase;

public final class WrapMode extends EnumBase {
    static {
        register(new EnumInfo(WrapMode.class, Integer.class) {
            {
                addConstant("Tile", 0L);
                addConstant("TileFlipX", 1L);
                addConstant("TileFlipY", 2L);
                addConstant("TileFlipXY", 3L);
                addConstant("Clamp", 4L);
            }
        });
    }
}
