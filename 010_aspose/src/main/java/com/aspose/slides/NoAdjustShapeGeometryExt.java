/*
 * Supplies another fixed geometry without adjust values; buildGeometry returns a freshly allocated
 * GeometryDefinition each time. The arguments are thirteen guide formulas, four path points, a
 * null GeometryPath slot, four path data entries and two GeometryHandle objects. The path data
 * entries reuse two outlines: the fourth entry's commands and coordinates, and the second entry's.
 * The first entry joins those two end to end.
 */
package com.aspose.slides;

/**
 * Holds no state; the static factory is its only member.
 */
class NoAdjustShapeGeometryExt {
    /**
     * dx2 and g9 through g17 carry a false final flag; cd4, cd2 and 3cd4, placed last, carry true.
     */
    public static GeometryDefinition buildGeometry() {
        // Worked count: the first entry's bytes {1,2,2,2,0,1,2,2,0,1,2,2,2,0} have eleven non-zero
        // codes, and its array holds 22 longs, two per code. Its first five bytes and eight longs
        // equal the fourth entry, and the rest equal the second. The third entry repeats the
        // second, except that its second and third coordinate pairs are swapped. Its trailing byte
        // and first flag are (byte)0 and true, where the second has (byte)4 and false.
        return new GeometryDefinition(
                new AdjustValue[0],
                new GuideFormula[] {
                    new GuideFormula("dx2", (byte)0, -27273042329604L, 3, 8, false),
                    new GuideFormula("g9", (byte)1, -27273042329607L, 0, -27273042329612L, false),
                    new GuideFormula("g10", (byte)1, -27273042329607L, -27273042329612L, 0, false),
                    new GuideFormula("g11", (byte)1, -27273042329606L, 0, -27273042329612L, false),
                    new GuideFormula("g12", (byte)1, -27273042329606L, -27273042329612L, 0, false),
                    new GuideFormula("g13", (byte)0, -27273042329604L, 3, 4, false),
                    new GuideFormula("g14", (byte)0, -27273042329617L, 3, 4, false),
                    new GuideFormula("g15", (byte)0, -27273042329617L, 7, 8, false),
                    new GuideFormula("g16", (byte)1, -27273042329615L, -27273042329618L, 0, false),
                    new GuideFormula("g17", (byte)1, -27273042329615L, -27273042329619L, 0, false),
                    new GuideFormula("cd4", (byte)0, -27273042329601L, 1, 4, true),
                    new GuideFormula("cd2", (byte)0, -27273042329601L, 1, 2, true),
                    new GuideFormula("3cd4", (byte)0, -27273042329601L, 3, 4, true),
                },
                new PathPoint[] {
                    new PathPoint(-27273042329610L, -27273042329607L, 0),
                    new PathPoint(-27273042329606L, -27273042329611L, -27273042329622L),
                    new PathPoint(-27273042329608L, -27273042329607L, -27273042329623L),
                    new PathPoint(-27273042329606L, -27273042329609L, -27273042329624L),
                },
                null,
                new PathData[] {
                    new PathData(new byte[] { 1, 2, 2, 2, 0, 1, 2, 2, 0, 1, 2, 2, 2, 0, }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329620L, -27273042329607L, -27273042329615L, -27273042329613L, -27273042329615L, -27273042329614L, -27273042329621L, -27273042329613L, -27273042329616L, -27273042329613L, -27273042329616L, -27273042329614L, -27273042329621L, -27273042329614L, }, 0, 0, (byte)1, false, false) ,
                    new PathData(new byte[] { 1, 2, 2, 0, 1, 2, 2, 2, 0, }, new long[] { -27273042329620L, -27273042329607L, -27273042329615L, -27273042329613L, -27273042329615L, -27273042329614L, -27273042329621L, -27273042329613L, -27273042329616L, -27273042329613L, -27273042329616L, -27273042329614L, -27273042329621L, -27273042329614L, }, 0, 0, (byte)4, false, false) ,
                    new PathData(new byte[] { 1, 2, 2, 0, 1, 2, 2, 2, 0, }, new long[] { -27273042329620L, -27273042329607L, -27273042329615L, -27273042329614L, -27273042329615L, -27273042329613L, -27273042329621L, -27273042329613L, -27273042329616L, -27273042329613L, -27273042329616L, -27273042329614L, -27273042329621L, -27273042329614L, }, 0, 0, (byte)0, true, false) ,
                    new PathData(new byte[] { 1, 2, 2, 2, 0, }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, }, 0, 0, (byte)0, true, true) ,
                },
                new GeometryHandle(-27273042329608L, -27273042329609L),
                new GeometryHandle(-27273042329610L, -27273042329611L));
    }
}
