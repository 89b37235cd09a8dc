/*
 * Builds a preset geometry from constants: adj1 and adj2 both at 50000, 14 named guides starting
 * with maxAdj2, four path commands, two handles, one path and two trailing ranges. Each call
 * returns a new GeometryDefinition built from new arrays, so callers never share a result.
 */
package com.aspose.slides;

/**
 * Stateless holder for the static builder.
 */
class PresetGuideTableThree {
    // Adjust values, guides, connection entries, handles and path of the preset shape.
    public static GeometryDefinition buildPresetGeometry() {
        // Guide a1 and the first handle share 27273042316901L with bounds 0 and 100000. Guide a2
        // and the second handle share 27273042316902L with lower bound 0 and the same upper
        // constant, -27273042329612L. The first handle fills its second triple with
        // Long.MAX_VALUE, and the second handle fills its first. Only wd2, 3cd4, cd2 and cd4, the
        // last four guides, pass true as the final flag. The path holds eight command bytes and 14
        // coordinate values.
        return new GeometryDefinition(
                new GuideValue[]
            { new GuideValue("adj1", 50000L), new GuideValue("adj2", 50000L) },
                new GeomGuide[]
            { new GeomGuide("maxAdj2", (byte) 0, 100000L, -27273042329603L, -27273042329604L, false), new GeomGuide("a1", (byte) 11, 0L, 27273042316901L, 100000L, false), new GeomGuide("a2", (byte) 11, 0L, 27273042316902L, -27273042329612L, false), new GeomGuide("dy1", (byte) 0, -27273042329604L, -27273042329614L, 100000L, false), new GeomGuide("y1", (byte) 1, -27273042329611L, 0L, -27273042329615L, false), new GeomGuide("dx1", (byte) 0, -27273042329602L, -27273042329613L, 200000L, false), new GeomGuide("x1", (byte) 1, -27273042329606L, 0L, -27273042329617L, false), new GeomGuide("x2", (byte) 1, -27273042329606L, -27273042329617L, 0L, false), new GeomGuide("dy2", (byte) 0, -27273042329618L, -27273042329615L, -27273042329622L, false), new GeomGuide("y2", (byte) 1, -27273042329616L, -27273042329620L, 0L, false), new GeomGuide("wd2", (byte) 0, -27273042329602L, 1L, 2L, true), new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true), new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true), new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true) },
                new PathCommand[]
            { new PathCommand(-27273042329606L, -27273042329609L, -27273042329623L), new PathCommand(-27273042329608L, -27273042329616L, -27273042329624L), new PathCommand(-27273042329606L, -27273042329611L, -27273042329625L), new PathCommand(-27273042329610L, -27273042329616L, 0L) },
                new ShapeHandle[]
            { new ShapeHandle(false, 27273042316901L, 0L, 100000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329618L, -27273042329609L), new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, -27273042329612L, -27273042329608L, -27273042329616L) },
                new PathData[]
            { new PathData(new byte[] { 1, 2, 2, 2, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329616L, -27273042329618L, -27273042329616L, -27273042329618L, -27273042329609L, -27273042329619L, -27273042329609L, -27273042329619L, -27273042329616L, -27273042329610L, -27273042329616L, -27273042329606L, -27273042329611L }, 0L, 0L, (byte) 1, true, true) },
                new PathRange(-27273042329618L, -27273042329609L), new PathRange(-27273042329619L, -27273042329621L));
    }
}
