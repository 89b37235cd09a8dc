/*
 * Supplies one fixed geometry as a GeometryDefinition built from literals. The constructor
 * receives, in this order: one default, seven GuideFormula entries, eight PathCommand entries, one
 * ShapeHandle, six PathData entries and two PathRange values. The five four-point PathData entries
 * pass false, false and the distinct bytes 1, 3, 5, 2 and 4. The sixth passes byte 0 with true,
 * false and repeats points taken from the others. The default adj is 12500, inside the 0 to 50000
 * range that both formula a and the handle pass.
 */
package com.aspose.slides;

/**
 * Stateless: only the static buildDefinition is declared, so it can be called at any time without
 * setup. The PathCommand list holds four pairs that share a third argument: the first pair passes
 * 0, and the next three pairs pass -27273042329616L, -27273042329617L and -27273042329618L, twice
 * each.
 */
class ShadedPanelsShapeBuilder {
    /**
     * Returns newly built arrays and objects on each call. Writing each long by its last three
     * digits, the first PathData visits 613/613, 614/613, 614/615 and 613/615, and the two
     * PathRange values are its first and third points. The byte 3 PathData visits 608/609,
     * 610/609, 614/613 and 613/613. That is two points of the set 608/609, 610/609, 610/611,
     * 608/611, followed by two of the first PathData's points. The byte 5, 2 and 4 entries
     * likewise each mix two points of that set with two of the first PathData's.
     */
    public static GeometryDefinition buildDefinition() {
        // The sixth PathData has eighteen command bytes: two runs of 1, 2, 2, 2, 0, then four 1, 2
        // runs, giving sixteen nonzero bytes against sixteen pairs. Those pairs are the four
        // points 608/609 through 608/611, then the first PathData's four points, then runs linking
        // 608/609 to 613/613, 608/611 to 613/615, 610/609 to 614/613 and 610/611 to 614/615. The
        // single handle adjusts its first axis within 0 to 50000 and passes 613/609 as its last
        // two arguments.
        return new GeometryDefinition(
                new GuideValue[] {
                        new GuideValue("adj", 12500)
                },
                new GuideFormula[] {
                        new GuideFormula("a", (byte) 11, 0, 27273042316901L, 50000, false),
                        new GuideFormula("x1", (byte) 0, -27273042329604L, -27273042329612L, 100000, false),
                        new GuideFormula("x2", (byte) 1, -27273042329610L, 0, -27273042329613L, false),
                        new GuideFormula("y2", (byte) 1, -27273042329611L, 0, -27273042329613L, false),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true)
                },
                new PathCommand[] {
                        new PathCommand(
                                -27273042329610L,
                                -27273042329607L,
                                0),
                        new PathCommand(
                                -27273042329614L,
                                -27273042329607L,
                                0),
                        new PathCommand(
                                -27273042329606L,
                                -27273042329611L,
                                -27273042329616L),
                        new PathCommand(
                                -27273042329606L,
                                -27273042329615L,
                                -27273042329616L),
                        new PathCommand(
                                -27273042329608L,
                                -27273042329607L,
                                -27273042329617L),
                        new PathCommand(
                                -27273042329613L,
                                -27273042329607L,
                                -27273042329617L),
                        new PathCommand(
                                -27273042329606L,
                                -27273042329609L,
                                -27273042329618L),
                        new PathCommand(
                                -27273042329606L,
                                -27273042329613L,
                                -27273042329618L)
                },
                new ShapeHandle[] {
                        new ShapeHandle(
                                false,
                                27273042316901L,
                                0,
                                50000,
                                9223372036854775807L,
                                9223372036854775807L,
                                9223372036854775807L,
                                -27273042329613L,
                                -27273042329609L)
                },
                new PathData[] {
                        new PathData(
                                new byte[] {1, 2, 2, 2, 0},
                                new long[] {
                                        -27273042329613L, -27273042329613L,
                                        -27273042329614L, -27273042329613L,
                                        -27273042329614L, -27273042329615L,
                                        -27273042329613L, -27273042329615L
                                },
                                0,
                                0,
                                (byte) 1,
                                false,
                                false),
                        new PathData(
                                new byte[] {1, 2, 2, 2, 0},
                                new long[] {
                                        -27273042329608L, -27273042329609L,
                                        -27273042329610L, -27273042329609L,
                                        -27273042329614L, -27273042329613L,
                                        -27273042329613L, -27273042329613L
                                },
                                0,
                                0,
                                (byte) 3,
                                false,
                                false),
                        new PathData(
                                new byte[] {1, 2, 2, 2, 0},
                                new long[] {
                                        -27273042329608L, -27273042329611L,
                                        -27273042329613L, -27273042329615L,
                                        -27273042329614L, -27273042329615L,
                                        -27273042329610L, -27273042329611L
                                },
                                0,
                                0,
                                (byte) 5,
                                false,
                                false),
                        new PathData(
                                new byte[] {1, 2, 2, 2, 0},
                                new long[] {
                                        -27273042329608L, -27273042329609L,
                                        -27273042329613L, -27273042329613L,
                                        -27273042329613L, -27273042329615L,
                                        -27273042329608L, -27273042329611L
                                },
                                0,
                                0,
                                (byte) 2,
                                false,
                                false),
                        new PathData(
                                new byte[] {1, 2, 2, 2, 0},
                                new long[] {
                                        -27273042329610L, -27273042329609L,
                                        -27273042329610L, -27273042329611L,
                                        -27273042329614L, -27273042329615L,
                                        -27273042329614L, -27273042329613L
                                },
                                0,
                                0,
                                (byte) 4,
                                false,
                                false),
                        new PathData(
                                new byte[] {1, 2, 2, 2, 0, 1, 2, 2, 2, 0, 1, 2, 1, 2, 1, 2, 1, 2},
                                new long[] {
                                        -27273042329608L, -27273042329609L,
                                        -27273042329610L, -27273042329609L,
                                        -27273042329610L, -27273042329611L,
                                        -27273042329608L, -27273042329611L,
                                        -27273042329613L, -27273042329613L,
                                        -27273042329614L, -27273042329613L,
                                        -27273042329614L, -27273042329615L,
                                        -27273042329613L, -27273042329615L,
                                        -27273042329608L, -27273042329609L,
                                        -27273042329613L, -27273042329613L,
                                        -27273042329608L, -27273042329611L,
                                        -27273042329613L, -27273042329615L,
                                        -27273042329610L, -27273042329609L,
                                        -27273042329614L, -27273042329613L,
                                        -27273042329610L, -27273042329611L,
                                        -27273042329614L, -27273042329615L
                                },
                                0,
                                0,
                                (byte) 0,
                                true,
                                false)
                },
                new PathRange(-27273042329613L, -27273042329613L),
                new PathRange(-27273042329614L, -27273042329615L));
    }
}
