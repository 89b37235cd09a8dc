/*
 * Builds a constant geometry definition for a cross-style preset shape. It has one adjust value
 * with a default of 25000, twelve formula guides, four connection-point commands, one adjust
 * handle bounded 0 to 50000, one path and two path ranges. The first four guides and the handle
 * match those in the concave-corner definition, apart from the default. The guides "d", "il",
 * "ir", "it" and "ib" are extra, and the four "i" guides are all built with guide type 3. Each
 * call creates the whole structure again and keeps no state.
 */
package com.aspose.slides;

class CrossGeometry {
    /**
     * Each call returns a separate definition built from literals, so changing one returned object
     * cannot leak into another shape's geometry.
     */
    public static GeometryDefinition createDefinition() {
        // The single path has a thirteen-entry command-code array: one leading 1, eleven 2s and a
        // closing 0. Its argument array holds twenty-four entries, written as twelve pairs. If
        // either array changes length, check the other against it.
        return new GeometryDefinition(
                // GuideValue[]
                new GuideValue[] {
                            new GuideValue("adj", 25000)
                },

                // GeomGuide[]
                new GeomGuide[] {
                            new GeomGuide("a", (byte)11,0,27273042316901L,50000, false),
                            new GeomGuide("x1", (byte)0,-27273042329604L,-27273042329612L,100000, false),
                            new GeomGuide("x2", (byte)1,-27273042329610L,0L,-27273042329613L, false),
                            new GeomGuide("y2", (byte)1,-27273042329611L,0L,-27273042329613L, false),
                            new GeomGuide("d", (byte)1,-27273042329602L,0L,-27273042329603L, false),
                            new GeomGuide("il", (byte)3,-27273042329616L,-27273042329608L,-27273042329613L, false),
                            new GeomGuide("ir", (byte)3,-27273042329616L,-27273042329610L,-27273042329614L, false),
                            new GeomGuide("it", (byte)3,-27273042329616L,-27273042329613L,-27273042329609L, false),
                            new GeomGuide("ib", (byte)3,-27273042329616L,-27273042329615L,-27273042329611L, false),
                            new GeomGuide("3cd4", (byte)0,-27273042329601L,3, 4, true),
                            new GeomGuide("cd2", (byte)0,-27273042329601L,1, 2, true),
                            new GeomGuide("cd4", (byte)0,-27273042329601L,1, 4, true)
                },

                // PathCommand[]
                new PathCommand[] {
                            new PathCommand(-27273042329606L, -27273042329609L, -27273042329621L),
                            new PathCommand(-27273042329608L, -27273042329607L, -27273042329622L),
                            new PathCommand(-27273042329606L, -27273042329611L, -27273042329623L),
                            new PathCommand(-27273042329610L, -27273042329607L, 0L)
                },

                // ShapeHandle[]
                new ShapeHandle[] {
                            new ShapeHandle(
                                    false,
                    27273042316901L,
                    0,
                    50000,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    -27273042329613L,
                    -27273042329609L)
                },

                // PathData[]
                new PathData[] {
                            new PathData(
                                    new byte[] {1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0},
                    new long[] {-27273042329608L, -27273042329613L,
                            -27273042329613L, -27273042329613L,
                            -27273042329613L, -27273042329609L,
                            -27273042329614L, -27273042329609L,
                            -27273042329614L, -27273042329613L,
                            -27273042329610L, -27273042329613L,
                            -27273042329610L, -27273042329615L,
                            -27273042329614L, -27273042329615L,
                            -27273042329614L, -27273042329611L,
                            -27273042329613L, -27273042329611L,
                            -27273042329613L, -27273042329615L,
                            -27273042329608L, -27273042329615L},
                    0L, 0L, (byte) 1, true, true)
                },
                new PathRange(-27273042329617L, -27273042329619L),
                new PathRange(-27273042329618L, -27273042329620L)
        );
    }
}
