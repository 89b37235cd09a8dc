/*
 * Builds a fixed GeometryGuides with one adjust value of 16667, ten guide formulas, four path
 * points, one geometry path, two path data entries and two handles. It follows the same layout as
 * GroupShapeRecord but has fewer guides and shorter paths. Each call creates new objects from
 * literals only.
 */
package com.aspose.slides;

/**
 * The class only groups the create method and holds no state.
 */
class ShapeWithBoundsRecord {
    /**
     * Takes no input and returns a new instance on every call.
     */
    public static GeometryGuides create() {
        // The "a" guide passes byte 11 with 27273042316901 and 50000, and the geometry path
        // repeats 27273042316901 and 50000, where GroupShapeRecord uses 25000. Each PathData holds
        // 24 values in four groups of six. The second lists the first's groups rotated: it starts
        // with the last group, the one beginning …613, …611, and then takes the first three in
        // order. Its command bytes have 1 at the fifth position where the first has 2, and only
        // the first ends with 0. The first passes (byte)1, false, false; the second passes
        // (byte)0, true, true. The first handle passes …616 for both arguments.
        return new GeometryGuides(
                new AdjustValue[]{new AdjustValue("adj", 16667L)},
                new GuideFormula[]{
                        new GuideFormula("a", (byte) 11, 0L, 27273042316901L, 50000L, false),
                        new GuideFormula("x1", (byte) 0, -27273042329604L, -27273042329612L, 100000L, false),
                        new GuideFormula("x2", (byte) 1, -27273042329610L, 0L, -27273042329613L, false),
                        new GuideFormula("y2", (byte) 1, -27273042329611L, 0L, -27273042329613L, false),
                        new GuideFormula("il", (byte) 0, -27273042329613L, 29289L, 100000L, false),
                        new GuideFormula("ir", (byte) 1, -27273042329610L, 0L, -27273042329616L, false),
                        new GuideFormula("ib", (byte) 1, -27273042329611L, 0L, -27273042329616L, false),
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)},
                new PathPoint[]{
                        new PathPoint(-27273042329606L, -27273042329609L, -27273042329619L),
                        new PathPoint(-27273042329608L, -27273042329607L, -27273042329620L),
                        new PathPoint(-27273042329606L, -27273042329611L, -27273042329621L),
                        new PathPoint(-27273042329610L, -27273042329607L, 0L)},
                new GeometryPath[]{
                        new GeometryPath(false,
                                Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                27273042316901L, 0L, 50000L,
                                -27273042329608L, -27273042329613L
                        )
                },
                new PathData[]{
                        new PathData(
                                new byte[]{
                                        1, 3, 2, 3,
                                        2, 3, 2, 3, 0
                                },
                                new long[]{
                                        -27273042329608L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329620L, -27273042329621L,
                                        -27273042329614L, -27273042329609L, -27273042329613L, -27273042329613L, -27273042329619L, -27273042329621L,
                                        -27273042329610L, -27273042329615L, -27273042329613L, -27273042329613L, 0L, -27273042329621L,
                                        -27273042329613L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329621L, -27273042329621L
                                },
                                0L, 0L, (byte) 1, false, false
                        ),
                        new PathData(
                                new byte[]{
                                        1, 3, 2, 3,
                                        1, 3, 2, 3
                                },
                                new long[]{
                                        -27273042329613L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329621L, -27273042329621L,
                                        -27273042329608L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329620L, -27273042329621L,
                                        -27273042329614L, -27273042329609L, -27273042329613L, -27273042329613L, -27273042329619L, -27273042329621L,
                                        -27273042329610L, -27273042329615L, -27273042329613L, -27273042329613L, 0L, -27273042329621L,
                                },
                                0L, 0L, (byte) 0, true, true
                        )},
                new GeometryHandle(-27273042329616L, -27273042329616L),
                new GeometryHandle(-27273042329617L, -27273042329618L));
    }
}
