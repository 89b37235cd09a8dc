/*
 * Supplies one fixed geometry as a GeometryDefinition built from literals. The constructor
 * receives, in this order: three defaults, a GuideFormula list, six PathCommand entries, three
 * ShapeHandle entries, one PathData and two PathRange values. Nothing is evaluated here, so each
 * call yields the same content. All three defaults are 25000. The formulas a1, a2 and a3 each pass
 * byte 11 with a range of 0 to 50000, the same range the three handles give for the axis they
 * adjust.
 */
package com.aspose.slides;

/**
 * Stateless; buildDefinition is its only member, so callers need no instance and no setup before
 * calling it.
 */
class ArrowCalloutShapeBuilder {
    /**
     * Each call creates new arrays and element objects. Every handle passes false first and fills
     * one axis, its reference plus both bounds, with Long.MAX_VALUE. The first and third handles
     * give real values only for their second axis, and the second handle only for its first axis.
     * The first handle's last two arguments (-27273042329608L, -27273042329624L) are also the
     * first point of the PathData and the first PathRange. The third handle's (-27273042329621L,
     * -27273042329615L) is the path's third point.
     */
    public static GeometryDefinition buildDefinition() {
        // The single PathData lists ten command bytes (a 1, eight 2s and a closing 0) against
        // eighteen longs written as nine pairs, and passes byte 1 with true, true. The second
        // PathRange (-27273042329622L, -27273042329611L) repeats the eighth of those pairs. In the
        // formulas, x0 passes 1 and 2 with false, while 3cd4, cd2 and cd4 pass true and appear in
        // the reverse of their order in the other builders here. y3 and y15 share byte 2 with a
        // final 2. The last two PathCommand entries pass 0 as their third argument.
        return new GeometryDefinition(
                new GuideValue[] {
                        new GuideValue("adj1", 25000),
                        new GuideValue("adj2", 25000),
                        new GuideValue("adj3", 25000)
                },
                new GuideFormula[] {
                        new GuideFormula("a1", (byte) 11, 0, 27273042316901L, 50000, false),
                        new GuideFormula("a2", (byte) 11, 0, 27273042316902L, 50000, false),
                        new GuideFormula("a3", (byte) 11, 0, 27273042316903L, 50000, false),
                        new GuideFormula("y1", (byte) 0, -27273042329604L, -27273042329614L, 100000, false),
                        new GuideFormula("dx1", (byte) 0, -27273042329604L, -27273042329613L, 50000, false),
                        new GuideFormula("x1", (byte) 1, -27273042329610L, 0, -27273042329616L, false),
                        new GuideFormula("dx3", (byte) 0, -27273042329604L, -27273042329613L, 100000, false),
                        new GuideFormula("x3", (byte) 1, -27273042329610L, 0, -27273042329618L, false),
                        new GuideFormula("dx2", (byte) 0, -27273042329604L, -27273042329612L, 200000, false),
                        new GuideFormula("x2", (byte) 1, -27273042329619L, 0, -27273042329620L, false),
                        new GuideFormula("x4", (byte) 1, -27273042329619L, -27273042329620L, 0, false),
                        new GuideFormula("dy2", (byte) 0, -27273042329604L, -27273042329612L, 100000, false),
                        new GuideFormula("y2", (byte) 1, -27273042329611L, 0, -27273042329623L, false),
                        new GuideFormula("x0", (byte) 0, -27273042329622L, 1, 2, false),
                        new GuideFormula("y3", (byte) 2, -27273042329624L, -27273042329611L, 2, false),
                        new GuideFormula("y15", (byte) 2, -27273042329615L, -27273042329611L, 2, false),
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true)
                },
                new PathCommand[] {
                        new PathCommand(-27273042329619L, -27273042329609L, -27273042329628L),
                        new PathCommand(-27273042329617L, -27273042329615L, -27273042329629L),
                        new PathCommand(-27273042329608L, -27273042329626L, -27273042329629L),
                        new PathCommand(-27273042329625L, -27273042329611L, -27273042329630L),
                        new PathCommand(-27273042329622L, -27273042329627L, 0),
                        new PathCommand(-27273042329610L, -27273042329615L, 0)
                },
                new ShapeHandle[] {
                        new ShapeHandle(
                                false,
                                9223372036854775807L,
                                9223372036854775807L,
                                9223372036854775807L,
                                27273042316901L,
                                0,
                                50000,
                                -27273042329608L,
                                -27273042329624L),
                        new ShapeHandle(
                                false,
                                27273042316902L,
                                0,
                                50000,
                                9223372036854775807L,
                                9223372036854775807L,
                                9223372036854775807L,
                                -27273042329617L,
                                -27273042329609L),
                        new ShapeHandle(
                                false,
                                9223372036854775807L,
                                9223372036854775807L,
                                9223372036854775807L,
                                27273042316903L,
                                0,
                                50000,
                                -27273042329621L,
                                -27273042329615L)
                },
                new PathData[] {
                        new PathData(
                                new byte[] {1, 2, 2, 2, 2, 2, 2, 2, 2, 0},
                                new long[] {
                                        -27273042329608L, -27273042329624L,
                                        -27273042329621L, -27273042329624L,
                                        -27273042329621L, -27273042329615L,
                                        -27273042329617L, -27273042329615L,
                                        -27273042329619L, -27273042329609L,
                                        -27273042329610L, -27273042329615L,
                                        -27273042329622L, -27273042329615L,
                                        -27273042329622L, -27273042329611L,
                                        -27273042329608L, -27273042329611L
                                },
                                0,
                                0,
                                (byte) 1,
                                true,
                                true)
                },
                new PathRange(-27273042329608L, -27273042329624L),
                new PathRange(-27273042329622L, -27273042329611L));
    }
}
