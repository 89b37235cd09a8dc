/*
 * Defines the bit masks that ShapeProperties tests and sets inside one 32-bit escher property
 * value, and registers ShapeFlagNames so these values can be turned into names. The masks come in
 * pairs: each high mask equals its low counterpart shifted left by 16, so FILLED 0x00100000 pairs
 * with FILLED_LEGACY 0x10.
 */
package com.aspose.slides.escher;

/*
// Definition of flags options from MSO record escher
//
*/
@com.aspose.slides.ms.system.Flags
public final class ShapeFlags extends com.aspose.slides.ms.system.EnumUtil {
    /**
     * Private so that only the static constants are used and no instance is ever made.
     */
    private ShapeFlags() {
    }

    static {
        com.aspose.slides.ms.system.EnumUtil.register(new ShapeFlagNames(ShapeFlags.class, Long.class));
    }

    public static final long RECOLOR_FILL_AS_PICTURE = 0x00400000;
    public static final long USE_SHAPE_ANCHOR = 0x00200000;
    public static final long FILLED = 0x00100000;
    public static final long HIT_TEST_FILL = 0x00080000;
    public static final long FILL_SHAPE = 0x00040000;
    public static final long FILL_USE_RECT = 0x00020000;
    public static final long NO_FILL_HIT_TEST = 0x00010000;
    public static final long RECOLOR_FILL = 0x00000040;
    public static final long SHAPE_ANCHOR = 0x00000020;
    public static final long FILLED_LEGACY = 0x00000010;
    public static final long HIT_TEST_FILL_LEGACY = 0x00000008;
    public static final long FILL_SHAPE_LEGACY = 0x00000004;
    public static final long FILL_USE_RECT_LEGACY = 0x00000002;
    public static final long NO_FILL_HIT_TEST_LEGACY = 0x00000001;
}
