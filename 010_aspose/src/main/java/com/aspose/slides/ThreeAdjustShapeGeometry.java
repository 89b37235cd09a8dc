/*
 * Supplies a fixed geometry driven by three adjust values, adj1, adj2 and adj3, each defaulting to
 * 50000. buildGeometry allocates fresh arrays on every call and combines fourteen guide formulas,
 * three GeometryPath entries, one path data entry and two GeometryHandle objects into a new
 * GeometryDefinition. The path point slot is left null.
 */
package com.aspose.slides;

/**
 * Holds no state; the static factory is its only member.
 */
class ThreeAdjustShapeGeometry {
    /**
     * Every guide here has a false final flag. x3, x6 and y4 each take 100000 as their last
     * operand, with 27273042316901L, 27273042316903L and 27273042316902L respectively as their
     * second.
     */
    public static GeometryDefinition buildGeometry() {
        // The first and third GeometryPath entries fill their first triple with 27273042316901L or
        // 27273042316903L plus -2147483647 and 2147483647, leaving the second triple at
        // Long.MAX_VALUE. The second entry does the reverse with 27273042316902L. The single path
        // data pairs bytes {1, 5, 5, 5, 5} with 26 longs: two for the 1 and six for each 5.
        return new GeometryDefinition(
            new AdjustValue[] {
                    new AdjustValue("adj1", 50000), 
                    new AdjustValue("adj2", 50000), 
                    new AdjustValue("adj3", 50000),
            },
            new GuideFormula[] {
                    new GuideFormula("x3", (byte) 0, -27273042329602L, 27273042316901L, 100000, false),
                    new GuideFormula("x6", (byte) 0, -27273042329602L, 27273042316903L, 100000, false),
                    new GuideFormula("x1", (byte) 2, -27273042329612L, -27273042329613L, 2, false),
                    new GuideFormula("x2", (byte) 2, -27273042329608L, -27273042329612L, 2, false),
                    new GuideFormula("x4", (byte) 2, -27273042329612L, -27273042329614L, 2, false),
                    new GuideFormula("x5", (byte) 2, -27273042329613L, -27273042329614L, 2, false),
                    new GuideFormula("x7", (byte) 2, -27273042329613L, -27273042329610L, 2, false),
                    new GuideFormula("y4", (byte) 0, -27273042329603L, 27273042316902L, 100000, false),
                    new GuideFormula("y1", (byte) 2, -27273042329609L, -27273042329619L, 2, false),
                    new GuideFormula("y2", (byte) 2, -27273042329609L, -27273042329620L, 2, false),
                    new GuideFormula("y3", (byte) 2, -27273042329620L, -27273042329619L, 2, false),
                    new GuideFormula("y5", (byte) 2, -27273042329611L, -27273042329619L, 2, false),
                    new GuideFormula("y6", (byte) 2, -27273042329623L, -27273042329619L, 2, false),
                    new GuideFormula("y7", (byte) 2, -27273042329623L, -27273042329611L, 2, false),
            },
            null,
            new GeometryPath[] {
                    new GeometryPath(false, 27273042316901L, -2147483647, 2147483647, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329612L, -27273042329620L) ,
                    new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, -2147483647, 2147483647, -27273042329614L, -27273042329619L) ,
                    new GeometryPath(false, 27273042316903L, -2147483647, 2147483647, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329613L, -27273042329623L) ,
            },
            new PathData[] {
                    new PathData(new byte[] { 1, 5, 5, 5, 5, }, new long[] { -27273042329608L, -27273042329609L, -27273042329615L, -27273042329609L, -27273042329612L, -27273042329621L, -27273042329612L, -27273042329620L, -27273042329612L, -27273042329622L, -27273042329616L, -27273042329619L, -27273042329614L, -27273042329619L, -27273042329617L, -27273042329619L, -27273042329613L, -27273042329624L, -27273042329613L, -27273042329623L, -27273042329613L, -27273042329625L, -27273042329618L, -27273042329611L, -27273042329610L, -27273042329611L, }, 0, 0, (byte) 0, true, true) ,
            },
            new GeometryHandle(-27273042329608L, -27273042329609L),
            new GeometryHandle(-27273042329610L, -27273042329611L));
    }
}
