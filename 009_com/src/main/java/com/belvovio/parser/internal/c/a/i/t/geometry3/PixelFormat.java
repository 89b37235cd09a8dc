/*
 * Registers named integer constants for pixel formats with EnumHelper and offers a bitwise flag
 * test. Values combine flag bits with a bit depth and an index: Format24bppRgb, 137224, is Gdi
 * (131072) plus 24 × 256 plus 8.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

/**
 * Specifies the attributes of the pixel data contained in a Bitmap object.
 */
public final class PixelFormat
        extends com.belvovio.parser.internal.runtime.EnumHelper {

    static {
        // Runs in the static initializer, so the constants are registered the first time this
        // class is initialized.
        com.belvovio.parser.internal.runtime.EnumHelper.register(new com.belvovio.parser.internal.runtime.EnumHelper.ValueEnumInfo(
                PixelFormat.class, java.lang.Integer.class) {
            {
                addConstant("Alpha", (long) (262144));
                addConstant("Canonical", (long) (2097152));
                // DontCare and Undefined share the value 0.
                addConstant("DontCare", (long) (0));
                addConstant("Extended", (long) (1048576));
                addConstant("Format16bppArgb1555", (long) (397319));
                addConstant("Format16bppGrayScale", (long) (1052676));
                addConstant("Format16bppRgb555", (long) (135173));
                addConstant("Format16bppRgb565", (long) (135174));
                addConstant("Format1bppIndexed", (long) (196865));
                addConstant("Format24bppRgb", (long) (137224));
                addConstant("Format32bppArgb", (long) (2498570));
                addConstant("Format32bppPArgb", (long) (925707));
                addConstant("Format32bppRgb", (long) (139273));
                addConstant("Format48bppRgb", (long) (1060876));
                addConstant("Format4bppIndexed", (long) (197634));
                addConstant("Format64bppArgb", (long) (3424269));
                addConstant("Format64bppPArgb", (long) (1851406));
                addConstant("Format8bppIndexed", (long) (198659));
                addConstant("Gdi", (long) (131072));
                addConstant("Indexed", (long) (65536));
                addConstant("Max", (long) (15));
                addConstant("PAlpha", (long) (524288));
                addConstant("Undefined", (long) (0));
            }
        });
    }

    /**
     * True when any bit of value is also set in flags: 137224 & 131072 is nonzero, so
     * Format24bppRgb carries Gdi, while 137224 & 262144 is 0, so it lacks Alpha. A value of 0
     * always gives false.
     */
    public static boolean hasFlag(int flags, int value) {
        return (flags & value) != 0;

    }
}
