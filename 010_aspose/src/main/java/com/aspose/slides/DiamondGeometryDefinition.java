/*
 * Assembles one fixed preset GeometryDefinition from literal tables and returns it. The tables are
 * an empty adjust-value list, ten guides (five flagged false, then five flagged true), four path
 * commands, null connection sites, a single path and two path ranges. The first two guides use the
 * literal 2700000 as an operand; later guide and command operands repeat values seen in earlier
 * entries. How those values are resolved is left to the constructors and GeometryDefinition.
 */
package com.aspose.slides;

class DiamondGeometryDefinition 
{
    /**
     * Stateless; each call allocates a new definition, so the result can be modified without
     * touching later calls.
     */
    public static GeometryDefinition createGeometry()
    {
        // The path has five command bytes ending in 0 and ten operands, followed by the pair 0L,
        // 0L. Its operands reuse values that also appear among the guide and command operands. The
        // trailing comma after the last guide is legal and adds no element.
        GeometryDefinition rv = new GeometryDefinition(
                // AdjustValues:
                new GuideValue[] {
                },
                // Guides:
                new GeomGuide[] {
                    new GeomGuide("idx", (byte)7, -27273042329617L, 2700000L, 0L, false),
                    new GeomGuide("idy", (byte)13, -27273042329618L, 2700000L, 0L, false),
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
                    new PathCommand(-27273042329606L, -27273042329609L, -27273042329619L),
                    new PathCommand(-27273042329608L, -27273042329607L, -27273042329620L),
                    new PathCommand(-27273042329606L, -27273042329611L, -27273042329621L),
                    new PathCommand(-27273042329610L, -27273042329607L, 0L)
                },
                // ConnectionSites
                    null,
                // Paths:
                new PathData[] {
                    new PathData(new byte[] {
                                (byte)1, (byte)2, (byte)3, (byte)2, (byte)0
                            }, new long[] {
                                -27273042329608L, -27273042329609L, -27273042329606L, -27273042329609L,
                                -27273042329617L, -27273042329618L, -27273042329619L, -27273042329620L,
                                -27273042329608L, -27273042329611L
                            }, 0L, 0L, (byte)1, true, true)
                }, new PathRange(-27273042329608L, -27273042329615L)
                , new PathRange(-27273042329614L, -27273042329616L)
            );

        // Returned as built; this method checks nothing.
        return rv;
    }
}
