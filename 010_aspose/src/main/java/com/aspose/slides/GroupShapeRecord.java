/*
 * Builds one fixed GeometryGuides description from constant tables: a single adjust value "adj",
 * fifteen named guide formulas, four path points, one geometry path, two path data entries and two
 * handles. Many large negative long constants recur across these tables. Each value is a separate
 * literal, so editing one occurrence leaves the others as they were.
 */
package com.aspose.slides;

/**
 * The class only groups the create method and holds no state.
 */
class GroupShapeRecord {
    /**
     * Takes no input and reads no shared state; each call builds new objects from literals, so
     * every caller gets its own instance.
     */
    public static GeometryGuides create() {
        // The "a" guide passes byte 11 with 27273042316901 and 25000, and the geometry path
        // repeats 27273042316901 and 25000 after its three Long.MAX_VALUE arguments. Both PathData
        // entries take the same 44 long values. Their command bytes differ at the eighth entry (2
        // in the first, 1 in the second), and only the first ends with 0. The first passes
        // (byte)1, false, false; the second passes (byte)0, true, true. The cd4, cd2 and 3cd4
        // guides pass 1 and 4, 1 and 2, and 3 and 4 with the last flag true, as in the other
        // builders here.
        return new GeometryGuides(
                new AdjustValue[]{new AdjustValue("adj", 8333L)},
                new GuideFormula[]{
                        new GuideFormula("a", (byte) 11, 0L, 27273042316901L, 25000L, false),
                        new GuideFormula("x1", (byte) 0, -27273042329604L, -27273042329612L, 100000L, false),
                        new GuideFormula("x2", (byte) 0, -27273042329604L, -27273042329612L, 50000L, false),
                        new GuideFormula("x3", (byte) 1, -27273042329610L, 0L, -27273042329614L, false),
                        new GuideFormula("x4", (byte) 1, -27273042329610L, 0L, -27273042329613L, false),
                        new GuideFormula("y2", (byte) 1, -27273042329607L, 0L, -27273042329613L, false),
                        new GuideFormula("y3", (byte) 1, -27273042329607L, -27273042329613L, 0L, false),
                        new GuideFormula("y4", (byte) 1, -27273042329611L, 0L, -27273042329613L, false),
                        new GuideFormula("it", (byte) 0, -27273042329613L, 29289L, 100000L, false),
                        new GuideFormula("il", (byte) 1, -27273042329613L, -27273042329620L, 0L, false),
                        new GuideFormula("ir", (byte) 1, -27273042329610L, 0L, -27273042329621L, false),
                        new GuideFormula("ib", (byte) 1, -27273042329611L, 0L, -27273042329620L, false),
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)},
                new PathPoint[]{
                        new PathPoint(-27273042329606L, -27273042329609L, -27273042329624L),
                        new PathPoint(-27273042329608L, -27273042329607L, -27273042329625L),
                        new PathPoint(-27273042329606L, -27273042329611L, -27273042329626L),
                        new PathPoint(-27273042329610L, -27273042329607L, 0L)},
                new GeometryPath[]{
                        new GeometryPath(false,
                                Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                                27273042316901L, 0L, 25000L,
                                -27273042329608L, -27273042329613L
                        )
                },
                new PathData[]{
                        new PathData(
                                new byte[]{
                                        1, 3, 2, 3, 3, 2, 3,
                                        2, 3, 2, 3, 3, 2, 3, 0
                                },
                                new long[]{
                                        -27273042329614L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329626L,
                                        -27273042329626L, -27273042329613L, -27273042329618L, -27273042329613L, -27273042329613L,
                                        0L, -5400000L, -27273042329613L, -27273042329613L, -27273042329626L, -5400000L,
                                        -27273042329613L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329625L,
                                        -27273042329626L, -27273042329615L, -27273042329609L, -27273042329613L, -27273042329613L,
                                        -27273042329624L, -27273042329626L, -27273042329616L, -27273042329617L, -27273042329613L,
                                        -27273042329613L, -27273042329625L, -5400000L, -27273042329613L, -27273042329613L, -27273042329624L,
                                        -5400000L, -27273042329616L, -27273042329619L, -27273042329613L, -27273042329613L,
                                        0L, -27273042329626L
                                },
                                0L, 0L, (byte) 1, false, false
                        ),
                        new PathData(
                                new byte[]{
                                        1, 3, 2, 3, 3, 2, 3,
                                        1, 3, 2, 3, 3, 2, 3
                                },
                                new long[]{
                                        -27273042329614L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329626L,
                                        -27273042329626L, -27273042329613L, -27273042329618L, -27273042329613L, -27273042329613L,
                                        0L, -5400000L, -27273042329613L, -27273042329613L, -27273042329626L, -5400000L,
                                        -27273042329613L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329625L,
                                        -27273042329626L, -27273042329615L, -27273042329609L, -27273042329613L, -27273042329613L,
                                        -27273042329624L, -27273042329626L, -27273042329616L, -27273042329617L, -27273042329613L,
                                        -27273042329613L, -27273042329625L, -5400000L, -27273042329613L, -27273042329613L, -27273042329624L,
                                        -5400000L, -27273042329616L, -27273042329619L, -27273042329613L, -27273042329613L,
                                        0L, -27273042329626L
                                },
                                0L, 0L, (byte) 0, true, true
                        )},
                new GeometryHandle(-27273042329621L, -27273042329621L),
                new GeometryHandle(-27273042329622L, -27273042329623L));
    }
}
