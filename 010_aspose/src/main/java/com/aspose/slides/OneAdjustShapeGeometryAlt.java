/*
 * Supplies a fixed geometry with one adjust value, adj1, defaulting to 50000, and returns it as a
 * newly built GeometryDefinition on each buildGeometry call.
 */
package com.aspose.slides;

class OneAdjustShapeGeometryAlt {
    /**
     * Five guides, of which only hd4 has a true final flag, and no path points (null). The one
     * GeometryPath has 27273042316901L, -2147483647 and 2147483647 (minus and plus
     * Integer.MAX_VALUE) in its first triple, with Long.MAX_VALUE filling the second. The one path
     * data entry's bytes {1, 5, 5} match 14 longs: two for the 1 and six for each 5.
     */
    public static GeometryDefinition buildGeometry() {
        return new GeometryDefinition(
                new AdjustValue[] {
                        new AdjustValue("adj1", 50000), 
                },
                new GuideFormula[] {
                    new GuideFormula("x2", (byte)0, -27273042329602L, 27273042316901L, 100000, false),
                    new GuideFormula("x1", (byte)2, -27273042329608L, -27273042329612L, 2, false),
                    new GuideFormula("x3", (byte)2, -27273042329610L, -27273042329612L, 2, false),
                    new GuideFormula("y3", (byte)0, -27273042329603L, 3, 4, false),
                    new GuideFormula("hd4", (byte)0, -27273042329603L, 1, 4, true),
                },
                null,
                new GeometryPath[] {
                    new GeometryPath(false, 27273042316901L, -2147483647, 2147483647, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329612L, -27273042329607L) ,
                },
                new PathData[] {
                    new PathData(new byte[] { 1, 5, 5, }, new long[] { -27273042329608L, -27273042329609L, -27273042329613L, -27273042329609L, -27273042329612L, -27273042329616L, -27273042329612L, -27273042329607L, -27273042329612L, -27273042329615L, -27273042329614L, -27273042329611L, -27273042329610L, -27273042329611L, }, 0, 0, (byte)0, true, true) ,
                },
                new GeometryHandle(-27273042329608L, -27273042329609L),
                new GeometryHandle(-27273042329610L, -27273042329611L)
            );
    }
}
