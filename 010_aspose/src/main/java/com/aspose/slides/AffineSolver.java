/*
 * Supplies one fixed geometry definition built entirely from literal data: four named adjustment
 * values with their defaults, seven guides, four path commands, two handles, two paths and two
 * ranges. Nothing is computed, and each call constructs new arrays and objects with identical
 * contents.
 */
package com.aspose.slides;

class AffineSolver {
    public static GeometryDefinition buildGeometryDefinition() {
        // The guides cd4, cd2 and 3cd4 pass the ratios 1/4, 1/2 and 3/4 with their final flag
        // true, while y1, x1, y2 and x2 share the divisor 100000 with the flag false. The handles
        // and the second path repeat long values that also appear among the guides and path
        // commands, so these arrays have to be edited together.
        return new GeometryDefinition(new GuideValue[] { new GuideValue("adj1", 18750L), new GuideValue("adj2", -8333L), new GuideValue("adj3", 112500L), new GuideValue("adj4", -38333L) }, new GeomGuide[] { new GeomGuide("y1", (byte) 0, -27273042329603L, 27273042316901L, 100000L, false), new GeomGuide("x1", (byte) 0, -27273042329602L, 27273042316902L, 100000L, false), new GeomGuide("y2", (byte) 0, -27273042329603L, 27273042316903L, 100000L, false), new GeomGuide("x2", (byte) 0, -27273042329602L, 27273042316904L, 100000L, false), new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true), new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true), new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) }, new PathCommand[] { new PathCommand(-27273042329610L, -27273042329607L, 0L), new PathCommand(-27273042329606L, -27273042329611L, -27273042329616L), new PathCommand(-27273042329608L, -27273042329607L, -27273042329617L), new PathCommand(-27273042329606L, -27273042329609L, -27273042329618L) }, new ShapeHandle[] { new ShapeHandle(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L, -2147483647L, 2147483647L, -27273042329613L, -27273042329612L), new ShapeHandle(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L, -2147483647L, 2147483647L, -27273042329615L, -27273042329614L) }, new PathData[] { new PathData(new byte[] { 1, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte) 1, false, false), new PathData(new byte[] { 1, 2 }, new long[] { -27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L }, 0L, 0L, (byte) 0, true, false) }, new PathRange(-27273042329608L, -27273042329609L), new PathRange(-27273042329610L, -27273042329611L));
    }
}
