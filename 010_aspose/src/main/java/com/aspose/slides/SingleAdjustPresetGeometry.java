/*
 * Returns a new GeometryDefinition built from literal tables with a single adjust value, adj,
 * defaulting to 16667, along with eight guides, four path commands, one geometry path, one path
 * data record and two handles.
 */
package com.aspose.slides;

class SingleAdjustPresetGeometry
{
    /**
     * Guide a holds the same constant as the geometry path's second argument, and both carry 0 and
     * 50000. The path commands differ from the two-adjust builders' only in the third argument of
     * commands 1 to 3.
     */
    public static GeometryDefinition buildGeometry()
    {
        // The path data has six verb bytes, a 1, then four 2s, then 0, against ten coordinate
        // constants. Guide ir uses type 2 with 2 as its last argument, as in the offset builder.
        return new GeometryDefinition(
            new AdjustValue[] {
                new AdjustValue("adj", 16667L), // 0
            },
            new GeomGuide[] {
                /* 0 */ new GeomGuide("a", (byte)11, 0L, 27273042316901L, 50000L, false),
                /* 1 */ new GeomGuide("dx1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
                /* 2 */ new GeomGuide("x1", (byte)1, -27273042329610L, 0L, -27273042329613L, false),
                /* 3 */ new GeomGuide("it", (byte)0, -27273042329613L, 1L, 2L, false),
                /* 4 */ new GeomGuide("ir", (byte)2, -27273042329614L, -27273042329610L, 2L, false),
                /* 5 */ new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                /* 6 */ new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                /* 7 */ new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            },
            new PathCommand[] {
                /* 0 */ new PathCommand(-27273042329610L, -27273042329607L, 0L),
                /* 1 */ new PathCommand(-27273042329606L, -27273042329611L, -27273042329617L),
                /* 2 */ new PathCommand(-27273042329608L, -27273042329607L, -27273042329618L),
                /* 3 */ new PathCommand(-27273042329606L, -27273042329609L, -27273042329619L),
            },
            new GeometryPath[] {
                /* 0 */new GeometryPath(
                    false,
                    27273042316901L,
                    0L,
                    50000L,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    -27273042329614L,
                    -27273042329609L),
            },
            new PathData[] 
            {
                /* 0 */new PathData(
                    new byte[] { 1, 2, 2, 2, 2, 0 },
                    new long[] { -27273042329608L, -27273042329609L, -27273042329614L, -27273042329609L, -27273042329610L,
                        -27273042329613L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L },
                    0L,
                    0L,
                    (byte)1,
                    true,
                    true),
            },
            new GeometryHandle(
                -27273042329608L,
                -27273042329615L),
            new GeometryHandle(
                -27273042329616L,
                -27273042329611L));
    }
}
