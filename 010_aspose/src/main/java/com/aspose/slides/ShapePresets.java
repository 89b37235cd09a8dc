/*
 * Builds one fixed preset geometry and packs it into a single GeometryGuides. It holds six named
 * adjust values, nine guide formulas, four path points, three segments, three path data entries
 * and two handles. Each call creates new arrays and a new result.
 */
package com.aspose.slides;

/**
 * Internal class. Objects of this type should not be instantiated in user code.
 */
class ShapePresets {
    public static GeometryGuides createPresets() {
        final AdjustValue[] adjustValueList = new AdjustValue[] { new AdjustValue("adj1", 18750L),
                new AdjustValue("adj2", -8333L), new AdjustValue("adj3", 18750L), new AdjustValue("adj4", -16667L),
                new AdjustValue("adj5", 112500L), new AdjustValue("adj6", -46667L) };

        // The fourth arguments of the first six guides reappear in segmentList in pairs: the first
        // segment uses those of x1 and y1, the second those of x2 and y2, and the third those of
        // x3 and y3. The last three guides pass true as the final flag, with 1/4, 1/2 and 3/4 as
        // their fourth and fifth arguments.
        final GuideFormula[] guideList = new GuideFormula[] {
                new GuideFormula("y1", (byte) 0, -27273042329603L, 27273042316901L, 100000L, false),
                new GuideFormula("x1", (byte) 0, -27273042329602L, 27273042316902L, 100000L, false),
                new GuideFormula("y2", (byte) 0, -27273042329603L, 27273042316903L, 100000L, false),
                new GuideFormula("x2", (byte) 0, -27273042329602L, 27273042316904L, 100000L, false),
                new GuideFormula("y3", (byte) 0, -27273042329603L, 27273042316905L, 100000L, false),
                new GuideFormula("x3", (byte) 0, -27273042329602L, 27273042316906L, 100000L, false),
                new GuideFormula("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new GuideFormula("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) };

        // Build point list.
        final PathPoint[] pointList = {
                new PathPoint(-27273042329610L, -27273042329607L, 0L),
                new PathPoint(-27273042329606L, -27273042329611L, -27273042329618L),
                new PathPoint(-27273042329608L, -27273042329607L, -27273042329619L),
                new PathPoint(-27273042329606L, -27273042329609L, -27273042329620L) };

        // Each segment repeats the pair -2147483647, 2147483647 twice, once after each
        // guide-linked value.
        final GeometryPath[] segmentList = new GeometryPath[] {
                new GeometryPath(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L,
                        -2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
                new GeometryPath(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L,
                        -2147483647L, 2147483647L, -27273042329615L, -27273042329614L),
                new GeometryPath(false, 27273042316906L, -2147483647L, 2147483647L, 27273042316905L,
                        -2147483647L, 2147483647L, -27273042329617L, -27273042329616L) };

        // Each long array holds two values for every nonzero byte: eight longs for 1,2,2,2,0, four
        // for 1,2 and six for 1,2,2.
        final PathData[] pathList = new PathData[] {
                new PathData(new byte[] { 1, 2, 2, 2, 0 },
                        new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L,
                                -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L },
                        0L, 0L, (byte) 1, true, false),
                new PathData(new byte[] { 1, 2 },
                        new long[] { -27273042329613L, -27273042329609L, -27273042329613L, -27273042329611L }, 0L,
                        0L, (byte) 0, true, false),
                new PathData(new byte[] { 1, 2, 2 }, new long[] { -27273042329613L, -27273042329612L,
                        -27273042329615L, -27273042329614L, -27273042329617L, -27273042329616L }, 0L, 0L,
                        (byte) 0, true, false) };

        // Build handle list.
        final GeometryHandle[] handleList = { new GeometryHandle(-27273042329608L, -27273042329609L),
                new GeometryHandle(-27273042329610L, -27273042329611L)};
        // Only the two handles are passed, as separate arguments taken by index.
        return new GeometryGuides(adjustValueList, guideList, pointList, segmentList, pathList, handleList[0], handleList[1]);
    }
}
