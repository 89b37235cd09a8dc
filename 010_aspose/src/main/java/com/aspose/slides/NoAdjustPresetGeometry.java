/*
 * Builds, on every call, a new GeometryDefinition that takes no adjust values. It passes an empty
 * adjust array, seven guides, sixteen path commands, null in the geometry path slot, four path
 * data records and two handles. It is the only builder here with more than one path data record
 * and without geometry paths.
 */
package com.aspose.slides;

class NoAdjustPresetGeometry
{
    /**
     * Adjust values get an empty array while geometry paths get null, so the two absent lists are
     * not expressed the same way. Guide md is the only one of type 10 and has 0 as its third
     * argument. Guide dx is built from the literals 1 and 20 around one constant. Guides cd2, 3cd4
     * and cd4 appear in a different order than in the adjustable builders but with the same
     * arguments.
     */
    public static GeometryDefinition buildGeometry()
    {
        // Path commands 0 to 9 carry a non-zero third argument, while commands 10 to 15 carry 0.
        // The four path data records share the verb bytes 1, 2, 2, 2, 0 and eight coordinates
        // each, and differ only in which constants fill those coordinates. Both handles reuse
        // constants that also appear in the path data.
        return new GeometryDefinition(
            new AdjustValue[0],
            new GeomGuide[] {
                /* 0 */ new GeomGuide("md", (byte)10, -27273042329602L, -27273042329603L, 0L, false),
                /* 1 */ new GeomGuide("dx", (byte)0, 1L, -27273042329612L, 20L, false),
                /* 2 */ new GeomGuide("y1", (byte)1, 0L, -27273042329611L, -27273042329613L, false),
                /* 3 */ new GeomGuide("x1", (byte)1, 0L, -27273042329610L, -27273042329613L, false),
                /* 4 */ new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                /* 5 */ new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                /* 6 */ new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            },
            new PathCommand[] {
                /* 0 */ new PathCommand(-27273042329608L, -27273042329609L, -27273042329616L),
                /* 1 */ new PathCommand(-27273042329608L, -27273042329613L, -27273042329616L),
                /* 2 */ new PathCommand(-27273042329608L, -27273042329614L, -27273042329616L),
                /* 3 */ new PathCommand(-27273042329608L, -27273042329611L, -27273042329616L),
                /* 4 */ new PathCommand(-27273042329613L, -27273042329613L, -27273042329616L),
                /* 5 */ new PathCommand(-27273042329613L, -27273042329615L, -27273042329616L),
                /* 6 */ new PathCommand(-27273042329613L, -27273042329609L, -27273042329617L),
                /* 7 */ new PathCommand(-27273042329615L, -27273042329609L, -27273042329617L),
                /* 8 */ new PathCommand(-27273042329613L, -27273042329611L, -27273042329618L),
                /* 9 */ new PathCommand(-27273042329615L, -27273042329611L, -27273042329618L),
                /* 10 */ new PathCommand(-27273042329610L, -27273042329609L, 0L),
                /* 11 */ new PathCommand(-27273042329610L, -27273042329613L, 0L),
                /* 12 */ new PathCommand(-27273042329610L, -27273042329614L, 0L),
                /* 13 */ new PathCommand(-27273042329610L, -27273042329611L, 0L),
                /* 14 */ new PathCommand(-27273042329615L, -27273042329613L, 0L),
                /* 15 */ new PathCommand(-27273042329615L, -27273042329614L, 0L),
            },
            null,
            new PathData[] {
                /* 0 */ new PathData(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[] { -27273042329608L, -27273042329609L, -27273042329613L, -27273042329609L, -27273042329613L,
                        -27273042329613L, -27273042329608L, -27273042329613L },
                    0L,
                    0L,
                    (byte)1,
                    true,
                    true),
                /* 1 */ new PathData(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[] { -27273042329608L, -27273042329614L, -27273042329613L, -27273042329614L, -27273042329613L,
                        -27273042329611L, -27273042329608L, -27273042329611L },
                    0L,
                    0L,
                    (byte)1,
                    true,
                    true),
                /* 2 */ new PathData(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[] { -27273042329615L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L,
                        -27273042329613L, -27273042329615L, -27273042329613L },
                    0L,
                    0L,
                    (byte)1,
                    true,
                    true),
                /* 3 */ new PathData(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[] { -27273042329615L, -27273042329614L, -27273042329610L, -27273042329614L, -27273042329610L,
                        -27273042329611L, -27273042329615L, -27273042329611L },
                    0L,
                    0L,
                    (byte)1,
                    true,
                    true),
            },
            new GeometryHandle(
                -27273042329613L,
                -27273042329613L),
            new GeometryHandle(
                -27273042329615L,
                -27273042329614L));
    }
}
