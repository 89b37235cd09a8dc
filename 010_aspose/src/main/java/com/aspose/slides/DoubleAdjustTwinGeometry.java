/*
 * Assembles a fixed GeometryDefinition from constant tables each time it is called. It passes
 * adjust values adj1 at 16667 and adj2 at 0, sixteen guides, four path commands, two geometry
 * paths, one path data record and two handles. No state is kept between calls.
 */
package com.aspose.slides;

class DoubleAdjustTwinGeometry
{
    /**
     * The path commands are identical, entry for entry, to the side builder's. So are the nine
     * verb bytes of the path data record, though the sixteen coordinate constants that follow them
     * differ. Guide ib uses type 2 with 2 as its last argument, the same form the offset and
     * single builders give their ir guide.
     */
    public static GeometryDefinition buildGeometry()
    {
        // Guides a1 and a2 share their constants, along with the pair 0 and 50000, with geometry
        // paths 0 and 1 respectively. Unlike in the other two-adjust builders, those paths differ
        // in their eighth and ninth arguments as well as their second. Only the final three guides
        // pass true as the last argument, and the two handles are built from four distinct
        // constants.
        return new GeometryDefinition(
            new AdjustValue[] {
                new AdjustValue("adj1", 16667L), // 0
                new AdjustValue("adj2", 0L), // 1
            },
            new GeomGuide[] {
                /*  0 */ new GeomGuide("a1", (byte)11, 0L, 27273042316901L, 50000L, false),
                /*  1 */ new GeomGuide("a2", (byte)11, 0L, 27273042316902L, 50000L, false),
                /*  2 */ new GeomGuide("tx1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
                /*  3 */ new GeomGuide("tx2", (byte)1, -27273042329610L, 0L, -27273042329614L, false),
                /*  4 */ new GeomGuide("bx1", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
                /*  5 */ new GeomGuide("bx2", (byte)1, -27273042329610L, 0L, -27273042329616L, false),
                /*  6 */ new GeomGuide("by1", (byte)1, -27273042329611L, 0L, -27273042329616L, false),
                /*  7 */ new GeomGuide("d", (byte)1, -27273042329614L, 0L, -27273042329616L, false),
                /*  8 */ new GeomGuide("dx", (byte)3, -27273042329619L, -27273042329614L, -27273042329616L, false),
                /*  9 */ new GeomGuide("il", (byte)0, -27273042329620L, 1L, 2L, false),
                /* 10 */ new GeomGuide("ir", (byte)1, -27273042329610L, 0L, -27273042329621L, false),
                /* 11 */ new GeomGuide("it", (byte)0, -27273042329614L, 1L, 2L, false),
                /* 12 */ new GeomGuide("ib", (byte)2, -27273042329618L, -27273042329611L, 2L, false),
                /* 13 */ new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                /* 14 */ new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                /* 15 */ new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            },
            new PathCommand[] {
                /* 0 */ new PathCommand(-27273042329610L, -27273042329607L, 0L),
                /* 1 */ new PathCommand(-27273042329606L, -27273042329611L, -27273042329625L),
                /* 2 */ new PathCommand(-27273042329608L, -27273042329607L, -27273042329626L),
                /* 3 */ new PathCommand(-27273042329606L, -27273042329609L, -27273042329627L),
            },
            new GeometryPath[] {
                /* 0 */ new GeometryPath(
                    false,
                    27273042316901L,
                    0L,
                    50000L,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    -27273042329615L,
                    -27273042329609L),
                /* 1 */ new GeometryPath(
                    false,
                    27273042316902L,
                    0L,
                    50000L,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    Long.MAX_VALUE,
                    -27273042329616L,
                    -27273042329611L),
            },
            new PathData[] 
            {
                /* 0 */new PathData(
                    new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 0 },
                    new long[] { -27273042329614L, -27273042329609L, -27273042329615L, -27273042329609L, -27273042329610L,
                        -27273042329614L, -27273042329610L, -27273042329618L, -27273042329617L, -27273042329611L,
                        -27273042329616L, -27273042329611L, -27273042329608L, -27273042329618L, -27273042329608L,
                        -27273042329614L },
                    0L,
                    0L,
                    (byte)1,
                    true,
                    true),
            },
            new GeometryHandle(
                -27273042329621L,
                -27273042329623L),
            new GeometryHandle(
                -27273042329622L,
                -27273042329624L));
    }
}
