/*
 * Supplies one fixed geometry as a GeometryDefinition built from literals: three defaults of
 * 50000, six GuideFormula entries, three ShapeHandle entries, one PathData and two PathRange
 * values. It passes null where the other builders pass a PathCommand array. Every call yields the
 * same content.
 */
package com.aspose.slides;

/**
 * Holds no state; buildDefinition is static and may be called at any time.
 */
class FiveSegmentConnectorShapeBuilder {
    /**
     * Every call builds new arrays and objects. Of the formulas, x1, x3 and y2 pass byte 0 with a
     * final 100000 and one of the positive constants that the handles also carry. x2, y1 and y3
     * pass byte 2 with a final 2. All three handles pass false and bound their one adjusted axis
     * to -2147483647 through 2147483647. The first and third handles adjust the first axis, and
     * the second handle adjusts the second.
     */
    public static GeometryDefinition buildDefinition() {
        // The PathData has six command bytes, a 1 followed by five 2s, with no trailing 0. Each
        // pair of consecutive points out of its six shares one of its two longs, alternating
        // between the second and the first. The two PathRange values equal the path's first and
        // last points.
        return new GeometryDefinition(
                new GuideValue[] {
                        new GuideValue("adj1", 50000),
                        new GuideValue("adj2", 50000),
                        new GuideValue("adj3", 50000)
                },
                new GuideFormula[] {
                        new GuideFormula("x1", (byte) 0, -27273042329602L, 27273042316901L, 100000, false),
                        new GuideFormula("x3", (byte) 0, -27273042329602L, 27273042316903L, 100000, false),
                        new GuideFormula("x2", (byte) 2, -27273042329612L, -27273042329613L, 2, false),
                        new GuideFormula("y2", (byte) 0, -27273042329603L, 27273042316902L, 100000, false),
                        new GuideFormula("y1", (byte) 2, -27273042329609L, -27273042329615L, 2, false),
                        new GuideFormula("y3", (byte) 2, -27273042329611L, -27273042329615L, 2, false)
                },
                null,
                new ShapeHandle[] {
                        new ShapeHandle(
                                false,
                                27273042316901L,
                                -2147483647,
                                2147483647,
                                9223372036854775807L,
                                9223372036854775807L,
                                9223372036854775807L,
                                -27273042329612L,
                                -27273042329616L),
                        new ShapeHandle(
                                false,
                                9223372036854775807L,
                                9223372036854775807L,
                                9223372036854775807L,
                                27273042316902L,
                                -2147483647,
                                2147483647,
                                -27273042329614L,
                                -27273042329615L),
                        new ShapeHandle(
                                false,
                                27273042316903L,
                                -2147483647,
                                2147483647,
                                9223372036854775807L,
                                9223372036854775807L,
                                9223372036854775807L,
                                -27273042329613L,
                                -27273042329617L)
                },
                new PathData[] {
                        new PathData(
                                new byte[] {1, 2, 2, 2, 2, 2},
                                new long[] {
                                        -27273042329608L, -27273042329609L,
                                        -27273042329612L, -27273042329609L,
                                        -27273042329612L, -27273042329615L,
                                        -27273042329613L, -27273042329615L,
                                        -27273042329613L, -27273042329611L,
                                        -27273042329610L, -27273042329611L
                                },
                                0,
                                0,
                                (byte) 0,
                                true,
                                true)
                },
                new PathRange(-27273042329608L, -27273042329609L),
                new PathRange(-27273042329610L, -27273042329611L));
    }
}
