/*
 * Builds a constant geometry definition with no adjust values and no handles. It has six formula
 * guides, two connection-point commands, one path and two path ranges. The first two guides use
 * types 7 and 13 with the constant 13500000, and the next two are built from references alone.
 * Each call builds fresh arrays.
 */
package com.aspose.slides;

class PresetGeometryBuilder {
    public static GeometryDefinition createDefinition() {
        // The handle slot is null rather than an empty array. The single path has the command
        // codes 1, 3, 2, 0 and eight arguments. The second argument appears twice, in the second
        // and eighth positions. The two connection commands end with 0L and a guide reference.
        return new GeometryDefinition(
                // GuideValue[]
                new GuideValue[] { },

                // GeomGuide[]
                new GeomGuide[] {
                            new GeomGuide("g1", (byte)7,-27273042329602L,13500000,0, false),
                            new GeomGuide("g2", (byte)13,-27273042329603L,13500000,0, false),
                            new GeomGuide("x1", (byte)1,-27273042329610L,-27273042329612L,0, false),
                            new GeomGuide("y1", (byte)1,-27273042329611L,-27273042329613L,0, false),
                            new GeomGuide("cd4", (byte)0,-27273042329601L,1, 4, true),
                            new GeomGuide("cd2", (byte)0,-27273042329601L,1, 2, true)
                },

                // PathCommand[]
                new PathCommand[] {
                            new PathCommand(-27273042329610L, -27273042329607L, 0L),
                            new PathCommand(-27273042329606L, -27273042329611L, -27273042329616L)
                },

                null,
                // PathData[]
                new PathData[] {
                            new PathData(
                                    new byte[] {1, 3, 2, 0},
                    new long[] {
                                    -27273042329608L, -27273042329611L, -27273042329602L, -27273042329603L,
                                    -27273042329617L, -27273042329616L, -27273042329610L, -27273042329611L,
                            },
                    0L, 0L, (byte) 1, true, true)
                },
                new PathRange(-27273042329614L, -27273042329615L),
                new PathRange(-27273042329610L, -27273042329611L)
        );
    }
}
