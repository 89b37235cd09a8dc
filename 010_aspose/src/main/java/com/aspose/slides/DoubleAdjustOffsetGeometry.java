/*
 * Builds a constant GeometryDefinition from literal tables and computes nothing. The constructor
 * receives, in order, two adjust values, ten guides, four path commands, two geometry paths, one
 * path data record and two handles. Every call allocates fresh arrays and objects, so no two
 * callers share an instance.
 */
package com.aspose.slides;

class DoubleAdjustOffsetGeometry
{
    /**
     * Both adjust values default to 16667. Guide a1 holds the same constant as geometry path 0's
     * second argument, and a2 the one in path 1's, and each guide and its path carry the same pair
     * 0 and 50000. Only the last three guides, cd4, cd2 and 3cd4, pass true as their final flag.
     */
    public static GeometryDefinition buildGeometry()
    {
        // Each geometry path fills its three middle slots with Long.MAX_VALUE and differs from the
        // other only in its second and eighth arguments. The single path data record pairs eight
        // verb bytes ending in 0 with sixteen coordinate constants. Entries are positional, so the
        // index markers must be kept in step if rows are added or removed.
        return new GeometryDefinition(
            new AdjustValue[] {
                new AdjustValue("adj1", 16667L), // 0
                new AdjustValue("adj2", 16667L), // 1
            },
            new GeomGuide[] {
                /*  0 */ new GeomGuide("a1", (byte)11, 0L, 27273042316901L, 50000L, false),
                /*  1 */ new GeomGuide("a2", (byte)11, 0L, 27273042316902L, 50000L, false),
                /*  2 */ new GeomGuide("x1", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
                /*  3 */ new GeomGuide("dx2", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
                /*  4 */ new GeomGuide("x2", (byte)1, -27273042329610L, 0L, -27273042329615L, false),
                /*  5 */ new GeomGuide("il", (byte)0, -27273042329614L, 29289L, 100000L, false),
                /*  6 */ new GeomGuide("ir", (byte)2, -27273042329616L, -27273042329610L, 2L, false),
                /*  7 */ new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                /*  8 */ new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                /*  9 */ new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            },
            new PathCommand[] {
                /* 0 */ new PathCommand(-27273042329610L, -27273042329607L, 0L),
                /* 1 */ new PathCommand(-27273042329606L, -27273042329611L, -27273042329619L),
                /* 2 */ new PathCommand(-27273042329608L, -27273042329607L, -27273042329620L),
                /* 3 */ new PathCommand(-27273042329606L, -27273042329609L, -27273042329621L),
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
                    -27273042329614L,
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
                    -27273042329609L),
            },
            new PathData[] 
            {
                /* 0 */new PathData(
                    new byte[] { 1, 2, 2, 2, 2, 2, 3, 0 },
                    new long[] { -27273042329614L, -27273042329609L, -27273042329616L, -27273042329609L, -27273042329610L,
                        -27273042329615L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L,
                        -27273042329608L, -27273042329614L, -27273042329614L, -27273042329614L, -27273042329620L,
                        -27273042329619L },
                    0L,
                    0L,
                    (byte)1,
                    true,
                    true),
            },
            new GeometryHandle(
                -27273042329617L,
                -27273042329617L),
            new GeometryHandle(
                -27273042329618L,
                -27273042329611L));
    }
}
