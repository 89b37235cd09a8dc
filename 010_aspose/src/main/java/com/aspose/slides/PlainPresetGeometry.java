/*
 * Builds a constant geometry definition with no adjust values and no handles. It has seven formula
 * guides and twelve connection-point commands. It also has four separate paths and two path
 * ranges. The guides include one built with type 10 from two references and one built with type 0
 * from 1, a reference and 20. The three guides with a true final flag come last. Each call builds
 * all arrays again.
 */
package com.aspose.slides;

class PlainPresetGeometry {
    /**
     * Takes nothing and keeps no state. Each returned definition owns new arrays.
     */
    public static GeometryDefinition createDefinition() {
        // The handle slot is passed as null rather than an empty array, so anything that reads
        // GeometryDefinition handles has to accept null. Each of the four paths has a four-entry
        // command-code array, either 1, 2, 3, 0 or 1, 3, 2, 0, and eight arguments. The paths are
        // stored in separate PathData objects rather than joined into one command sequence. The
        // twelve connection commands fall into three groups. The first four share one first
        // argument. The next four alternate between two third arguments. The last four all end in
        // 0L.
        return new GeometryDefinition(
                // GuideValue[]
                new GuideValue[] { },

                // GeomGuide[]
                new GeomGuide[] {
                            new GeomGuide("md", (byte)10,-27273042329602L,-27273042329603L,0, false),
                            new GeomGuide("dx", (byte)0,1,-27273042329612L,20, false),
                            new GeomGuide("y1", (byte)1,0L,-27273042329611L,-27273042329613L, false),
                            new GeomGuide("x1", (byte)1,0L,-27273042329610L,-27273042329613L, false),
                            new GeomGuide("cd2", (byte)0,-27273042329601L,1, 2, true),
                            new GeomGuide("3cd4", (byte)0,-27273042329601L,3, 4, true),
                            new GeomGuide("cd4", (byte)0,-27273042329601L,1, 4, true)
                },

                // PathCommand[]
                new PathCommand[] {
                            new PathCommand(-27273042329608L, -27273042329609L, -27273042329616L),
                            new PathCommand(-27273042329608L, -27273042329613L, -27273042329616L),
                            new PathCommand(-27273042329608L, -27273042329614L, -27273042329616L),
                            new PathCommand(-27273042329608L, -27273042329611L, -27273042329616L),
                            new PathCommand(-27273042329613L, -27273042329609L, -27273042329617L),
                            new PathCommand(-27273042329615L, -27273042329609L, -27273042329617L),
                            new PathCommand(-27273042329613L, -27273042329611L, -27273042329618L),
                            new PathCommand(-27273042329615L, -27273042329611L, -27273042329618L),
                            new PathCommand(-27273042329610L, -27273042329609L, 0L),
                            new PathCommand(-27273042329610L, -27273042329613L, 0L),
                            new PathCommand(-27273042329610L, -27273042329614L, 0L),
                            new PathCommand(-27273042329610L, -27273042329611L, 0L)
                },

                null,
                // PathData[]
                new PathData[] {
                            new PathData(
                                    new byte[] {1, 2, 3, 0},
                    new long[] {-27273042329608L, -27273042329609L,
                            -27273042329613L, -27273042329609L,
                            -27273042329613L, -27273042329613L,
                            0, -27273042329618L},
                    0L, 0L, (byte) 1, true, true),

                            new PathData(
                                    new byte[] {1, 3, 2, 0},
                    new long[] {-27273042329608L, -27273042329614L,
                            -27273042329613L, -27273042329613L,
                            -27273042329617L, -27273042329618L,
                            -27273042329608L, -27273042329611L},
                    0L, 0L, (byte) 1, true, true),

                            new PathData(
                                    new byte[] {1, 2, 3, 0},
                    new long[] {-27273042329610L, -27273042329609L,
                            -27273042329610L, -27273042329613L,
                            -27273042329613L, -27273042329613L,
                            -27273042329618L, -27273042329618L},
                    0L, 0L, (byte) 1, true, true),

                            new PathData(
                                    new byte[] {1, 3, 2, 0},
                    new long[] {-27273042329615L, -27273042329611L,
                            -27273042329613L, -27273042329613L,
                            -27273042329616L, -27273042329618L,
                            -27273042329610L, -27273042329611L},
                    0L, 0L, (byte) 1, true, true)
                },
                new PathRange(-27273042329613L, -27273042329613L),
                new PathRange(-27273042329615L, -27273042329614L)
        );
    }
}
