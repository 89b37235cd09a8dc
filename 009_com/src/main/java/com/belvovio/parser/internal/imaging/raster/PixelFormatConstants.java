/*
 * Registers named integer pixel-format constants with EnumBase under this class, using Integer as
 * the value type. The static block runs once, when the class is initialized. DontCare and
 * Undefined share the value 0. hasFlag offers a bitwise test that callers apply to those values.
 */
package com.belvovio.parser.internal.imaging.raster;

/**
 * Indicates the attributes of the pixel data.
 */
public final class PixelFormatConstants extends com.belvovio.parser.internal.core.api.engine.system.EnumBase {
    static {
        com.belvovio.parser.internal.core.api.engine.system.EnumBase.register(new com.belvovio.parser.internal.core.api.engine.system.EnumBase.ConstantSet(PixelFormatConstants.class, Integer.class) {
            {
                addConstant("Alpha", 262144L);
                addConstant("Canonical", 2097152L);
                addConstant("DontCare", 0L);
                addConstant("Extended", 1048576L);
                addConstant("Format16bppArgb1555", 397319L);
                addConstant("Format16bppGrayScale", 1052676L);
                addConstant("Format16bppRgb555", 135173L);
                addConstant("Format16bppRgb565", 135174L);
                addConstant("Format1bppIndexed", 196865L);
                addConstant("Format24bppRgb", 137224L);
                addConstant("Format32bppArgb", 2498570L);
                addConstant("Format32bppPArgb", 925707L);
                addConstant("Format32bppRgb", 139273L);
                addConstant("Format48bppRgb", 1060876L);
                addConstant("Format4bppIndexed", 197634L);
                addConstant("Format64bppArgb", 3424269L);
                addConstant("Format64bppPArgb", 1851406L);
                addConstant("Format8bppIndexed", 198659L);
                addConstant("Gdi", 131072L);
                addConstant("Indexed", 65536L);
                addConstant("Max", 15L);
                addConstant("PAlpha", 524288L);
                addConstant("Undefined", 0L);
            }
        });
    }


    /**
     * Returns true if source and flag share any set bit, not only if all of flag's bits are
     * present. For example, source 4 and flag 6 give 4 & 6 = 4, so true; source 4 and flag 2 give
     * 0, so false. A flag of 0 always yields false.
     */
    public static boolean hasFlag(int source, int flag) {
        return (source & flag) != 0;
    }

}
