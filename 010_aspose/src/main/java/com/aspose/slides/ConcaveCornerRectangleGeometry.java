/*
 * Builds a constant geometry definition for a preset shape. It has one adjust value with a default
 * of 16667, ten formula guides, four connection-point commands, one adjust handle, one path and
 * two path ranges. The guide named "a" and the handle both use the reference 27273042316901L and
 * the bounds 0 and 50000. Nothing is cached, so every call builds every table again.
 */
package com.aspose.slides;

class ConcaveCornerRectangleGeometry {
    /**
     * Takes no input and reads no state, so the result depends only on the literals below. Each
     * call returns a new definition with its own arrays, so a caller that edits one result leaves
     * other shapes' definitions unchanged.
     */
    public static GeometryDefinition createDefinition() {
        // The arguments go in this order: adjust values, guides, connection commands, handles,
        // paths, and finally two ranges. Only the last three guides pass true as their final flag.
        // The path pairs a nine-entry command-code array ending in 0 with a twenty-four-entry
        // argument array, so edits to one array should be checked against the other.
        return new GeometryDefinition(
                // GuideValue[]
                new GuideValue[] {
                            new GuideValue("adj", 16667),
                },

                // GeomGuide[]
                new GeomGuide[] {
                            new GeomGuide("a", (byte)11,0,27273042316901L,50000, false),
                            new GeomGuide("x1", (byte)0,-27273042329604L,-27273042329612L,100000, false),
                            new GeomGuide("x2", (byte)1,-27273042329610L,0L,-27273042329613L, false),
                            new GeomGuide("y2", (byte)1,-27273042329611L,0L,-27273042329613L, false),
                            new GeomGuide("il", (byte)0,-27273042329613L,70711L,100000, false),
                            new GeomGuide("ir", (byte)1,-27273042329610L,0L,-27273042329616L, false),
                            new GeomGuide("ib", (byte)1,-27273042329611L,0L,-27273042329616L, false),
                            new GeomGuide("3cd4", (byte)0,-27273042329601L,3, 4, true),
                            new GeomGuide("cd2", (byte)0,-27273042329601L,1, 2, true),
                            new GeomGuide("cd4", (byte)0,-27273042329601L,1, 4, true)
                },

                // PathCommand[]
                new PathCommand[] {
                            new PathCommand(-27273042329606L, -27273042329609L, -27273042329619L),
                            new PathCommand(-27273042329608L, -27273042329607L, -27273042329620L),
                            new PathCommand(-27273042329606L, -27273042329611L, -27273042329621L),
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
                                    new byte[] {1, 3, 2, 3, 2, 3, 2, 3, 0},
                    new long[] {-27273042329608L, -27273042329613L,
                            -27273042329613L, -27273042329613L,
                            -27273042329621L, -5400000,
                            -27273042329614L, -27273042329609L,
                            -27273042329613L, -27273042329613L,
                            -27273042329620L, -5400000,
                            -27273042329610L, -27273042329615L,
                            -27273042329613L, -27273042329613L,
                            -27273042329619L, -5400000,
                            -27273042329613L, -27273042329611L,
                            -27273042329613L, -27273042329613L,
                            0, -5400000},
                    0L, 0L, (byte) 1, true, true)
                },
                new PathRange(-27273042329616L, -27273042329616L),
                new PathRange(-27273042329617L, -27273042329618L)
        );
    }
}
