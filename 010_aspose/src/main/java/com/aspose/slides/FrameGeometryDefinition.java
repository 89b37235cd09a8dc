/*
 * Builds a fixed preset GeometryDefinition entirely from literal tables. The tables are an empty
 * adjust-value list, eleven guides (six flagged false, then five flagged true), eight path
 * commands, null connection sites, one path and two path ranges. Like the first two guides of the
 * diamond definition, the first two guides here carry the literal 2700000 as an operand. The path
 * and ranges reuse values that also occur as guide and command operands, and their interpretation
 * rests with the constructors.
 */
package com.aspose.slides;

class FrameGeometryDefinition 
{
    /**
     * No input and no state; every call returns a newly allocated definition whose arrays are not
     * shared with earlier results.
     */
    public static GeometryDefinition createGeometry()
    {
        // The command list is twice as long as in the other single-path definitions in this
        // document: eight entries instead of three or four. The path has six command bytes ending
        // in 0 and eighteen operands, followed by 0L, 0L. The trailing comma after the last guide
        // adds no element.
        GeometryDefinition rv = new GeometryDefinition(
                // AdjustValues:
                new GuideValue[] {
                },
                // Guides:
                new GeomGuide[] {
                    new GeomGuide("idx", (byte)7, -27273042329618L, 2700000L, 0L, false),
                    new GeomGuide("idy", (byte)13, -27273042329619L, 2700000L, 0L, false),
                    new GeomGuide("il", (byte)1, -27273042329606L, 0L, -27273042329612L, false),
                    new GeomGuide("ir", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
                    new GeomGuide("it", (byte)1, -27273042329607L, 0L, -27273042329613L, false),
                    new GeomGuide("ib", (byte)1, -27273042329607L, -27273042329613L, 0L, false),
                    new GeomGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
                    new GeomGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
                    new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                    new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                    new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                },
                // PathCommand
                new PathCommand[] {
                    new PathCommand(-27273042329606L, -27273042329609L, -27273042329620L),
                    new PathCommand(-27273042329614L, -27273042329616L, -27273042329620L),
                    new PathCommand(-27273042329608L, -27273042329607L, -27273042329621L),
                    new PathCommand(-27273042329614L, -27273042329617L, -27273042329622L),
                    new PathCommand(-27273042329606L, -27273042329611L, -27273042329622L),
                    new PathCommand(-27273042329615L, -27273042329617L, -27273042329622L),
                    new PathCommand(-27273042329610L, -27273042329607L, 0L),
                    new PathCommand(-27273042329615L, -27273042329616L, -27273042329620L)
                },
                // ConnectionSites
                    null,
                // Paths:
                new PathData[] {
                    new PathData(new byte[] {
                                (byte)1, (byte)3, (byte)3, (byte)3, (byte)3, (byte)0
                            }, new long[] {
                                -27273042329608L, -27273042329607L, -27273042329618L, -27273042329619L,
                                -27273042329621L, -27273042329622L, -27273042329618L, -27273042329619L,
                                -27273042329620L, -27273042329622L, -27273042329618L, -27273042329619L,
                                0L, -27273042329622L, -27273042329618L, -27273042329619L,
                                -27273042329622L, -27273042329622L
                            }, 0L, 0L, (byte)1, true, true)
                }, new PathRange(-27273042329614L, -27273042329616L)
                , new PathRange(-27273042329615L, -27273042329617L)
            );

        // Returned unchecked.
        return rv;
    }
}
