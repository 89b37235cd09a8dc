/*
 * Builds a preset geometry with four adjust values (25000, 25000, 25000 and 64977), 22 named
 * guides, four path commands, four handles, one path and two trailing ranges. The guides
 * interleave the maxAdj entries with a1 to a4 rather than grouping them by name. Each call
 * allocates fresh arrays and objects, so a caller can change its result without affecting later
 * calls.
 */
package com.aspose.slides;

/**
 * Stateless; holds only the static builder.
 */
class PresetGuideTableTwo {
    // Adjust values, guides, connection entries, handles and path of the preset shape.
    public static GeometryDefinition buildPresetGeometry() {
        // Each constant from 27273042316901L to 27273042316904L appears in exactly one guide (a1
        // to a4) and one handle. That handle's bounds are 0 and the guide's last operand; for
        // example, a1 and the first handle both end at -27273042329614L. The first two handles
        // fill their second triple with Long.MAX_VALUE, and the last two fill their first. Only
        // the final three guides pass true as the last flag. The path lists 12 command bytes and
        // 22 coordinate values.
        return new GeometryDefinition(
                new GuideValue[]
            { new GuideValue("adj1", 25000L), new GuideValue("adj2", 25000L), new GuideValue("adj3", 25000L), new GuideValue("adj4", 64977L) },
                new GeomGuide[]
            { new GeomGuide("maxAdj2", (byte) 0, 50000L, -27273042329602L, -27273042329604L, false), new GeomGuide("a2", (byte) 11, 0L, 27273042316902L, -27273042329612L, false), new GeomGuide("maxAdj1", (byte) 0, -27273042329613L, 2L, 1L, false), new GeomGuide("a1", (byte) 11, 0L, 27273042316901L, -27273042329614L, false), new GeomGuide("maxAdj3", (byte) 0, 100000L, -27273042329603L, -27273042329604L, false), new GeomGuide("a3", (byte) 11, 0L, 27273042316903L, -27273042329616L, false), new GeomGuide("q2", (byte) 0, -27273042329617L, -27273042329604L, -27273042329603L, false), new GeomGuide("maxAdj4", (byte) 1, 100000L, 0L, -27273042329618L, false), new GeomGuide("a4", (byte) 11, 0L, 27273042316904L, -27273042329619L, false), new GeomGuide("dx1", (byte) 0, -27273042329604L, -27273042329613L, 100000L, false), new GeomGuide("dx2", (byte) 0, -27273042329604L, -27273042329615L, 200000L, false), new GeomGuide("x1", (byte) 1, -27273042329606L, 0L, -27273042329621L, false), new GeomGuide("x2", (byte) 1, -27273042329606L, 0L, -27273042329622L, false), new GeomGuide("x3", (byte) 1, -27273042329606L, -27273042329622L, 0L, false), new GeomGuide("x4", (byte) 1, -27273042329606L, -27273042329621L, 0L, false), new GeomGuide("dy3", (byte) 0, -27273042329604L, -27273042329617L, 100000L, false), new GeomGuide("y3", (byte) 1, -27273042329611L, 0L, -27273042329627L, false), new GeomGuide("y2", (byte) 0, -27273042329603L, -27273042329620L, 100000L, false), new GeomGuide("y1", (byte) 0, -27273042329629L, 1L, 2L, false), new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true), new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true), new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true) },
                new PathCommand[]
            { new PathCommand(-27273042329606L, -27273042329609L, -27273042329631L), new PathCommand(-27273042329608L, -27273042329630L, -27273042329632L), new PathCommand(-27273042329606L, -27273042329611L, -27273042329633L), new PathCommand(-27273042329610L, -27273042329630L, 0L) },
                new ShapeHandle[]
            { new ShapeHandle(false, 27273042316901L, 0L, -27273042329614L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329624L, -27273042329628L), new ShapeHandle(false, 27273042316902L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329623L, -27273042329611L), new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, -27273042329616L, -27273042329610L, -27273042329628L), new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316904L, 0L, -27273042329619L, -27273042329608L, -27273042329629L) },
                new PathData[]
            { new PathData(new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329629L, -27273042329625L, -27273042329629L, -27273042329625L, -27273042329628L, -27273042329626L, -27273042329628L, -27273042329606L, -27273042329611L, -27273042329623L, -27273042329628L, -27273042329624L, -27273042329628L, -27273042329624L, -27273042329629L, -27273042329608L, -27273042329629L }, 0L, 0L, (byte) 1, true, true) },
                new PathRange(-27273042329608L, -27273042329609L), new PathRange(-27273042329610L, -27273042329629L));
    }
}
