/*
 * Builds one fixed preset geometry from literal tables and returns it as a GeometryDefinition. The
 * tables are an empty adjust-value list, nine named guides, four path commands, no connection
 * sites, a single path and two path ranges. Nothing is computed here: every operand is handed
 * unchanged to the GeomGuide, PathCommand, PathData and PathRange constructors, which interpret
 * it. Each call allocates new arrays and a new definition, so repeated calls never return the same
 * instance.
 */
package com.aspose.slides;

class BorderGeometryDefinition 
{
    /**
     * Has no input and no state, so it can be called any number of times. The arguments below
     * follow the positional order of the GeometryDefinition constructor: adjust values, guides,
     * commands, connection sites, paths, then two ranges. The two PathRange arguments share a
     * type, so swapping them would still compile but change the result.
     */
    public static GeometryDefinition createGeometry()
    {
        // The four guides flagged true follow the five flagged false. The trailing comma after the
        // last guide is legal Java and adds no element. The single path has nine command bytes
        // ending in 0 and 24 operands, many of which repeat values used as guide and command
        // operands.
        GeometryDefinition rv = new GeometryDefinition(
                // AdjustValues:
                new GuideValue[] {
                },
                // Guides:
                new GeomGuide[] {
                    new GeomGuide("x2", (byte)1, -27273042329610L, 0L, -27273042329617L, false),
                    new GeomGuide("y2", (byte)1, -27273042329611L, 0L, -27273042329617L, false),
                    new GeomGuide("il", (byte)0, -27273042329617L, 29289L, 100000L, false),
                    new GeomGuide("ir", (byte)1, -27273042329610L, 0L, -27273042329614L, false),
                    new GeomGuide("ib", (byte)1, -27273042329611L, 0L, -27273042329614L, false),
                    new GeomGuide("ssd6", (byte)0, -27273042329604L, 1L, 6L, true),
                    new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                    new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                    new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                },
                // PathCommand
                new PathCommand[] {
                    new PathCommand(-27273042329606L, -27273042329609L, -27273042329618L),
                    new PathCommand(-27273042329608L, -27273042329607L, -27273042329619L),
                    new PathCommand(-27273042329606L, -27273042329611L, -27273042329620L),
                    new PathCommand(-27273042329610L, -27273042329607L, 0L)
                },
                // ConnectionSites
                    null,
                // Paths:
                new PathData[] {
                    new PathData(new byte[] {
                                (byte)1, (byte)3, (byte)2, (byte)3, (byte)2,
                                (byte)3, (byte)2, (byte)3, (byte)0
                            }, new long[] {
                                -27273042329608L, -27273042329617L, -27273042329617L, -27273042329617L,
                                -27273042329619L, -27273042329620L, -27273042329612L, -27273042329609L,
                                -27273042329617L, -27273042329617L, -27273042329618L, -27273042329620L,
                                -27273042329610L, -27273042329613L, -27273042329617L, -27273042329617L,
                                0L, -27273042329620L, -27273042329617L, -27273042329611L,
                                -27273042329617L, -27273042329617L, -27273042329620L, -27273042329620L
                            }, 0L, 0L, (byte)1, true, true)
                }, new PathRange(-27273042329614L, -27273042329614L)
                , new PathRange(-27273042329615L, -27273042329616L)
            );

        // The definition is returned as built; no check of the tables happens in this method.
        return rv;
    }
}
