/*
 * Builds a fixed preset GeometryDefinition from literal tables: no adjust values, seven guides,
 * four path commands, null connection sites, one path and two ranges. The two guides flagged false
 * come before the five flagged true. Nothing is derived at run time; the constructors receive
 * every value exactly as written.
 */
package com.aspose.slides;

class CornerGeometryDefinition 
{
    /**
     * Each call creates a new definition and new arrays, so the returned object is not shared
     * between callers.
     */
    public static GeometryDefinition createGeometry()
    {
        // The single path has five command bytes ending in 0 and eight operands, all literals
        // between 0 and 2. That is the same range as the 2L, 2L pair after them. The guide list
        // here has no trailing comma, unlike its neighbours, which changes nothing.
        GeometryDefinition rv = new GeometryDefinition(
                // AdjustValues:
                new GuideValue[] {
                },
                // Guides:
                new GeomGuide[] {
                    new GeomGuide("ir", (byte)0, -27273042329602L, 3L, 4L, false),
                    new GeomGuide("ib", (byte)0, -27273042329603L, 3L, 4L, false),
                    new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                    new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                    new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                    new GeomGuide("wd4", (byte)0, -27273042329602L, 1L, 4L, true),
                    new GeomGuide("hd4", (byte)0, -27273042329603L, 1L, 4L, true)
                },
                // PathCommand
                new PathCommand[] {
                    new PathCommand(-27273042329606L, -27273042329609L, -27273042329614L),
                    new PathCommand(-27273042329608L, -27273042329607L, -27273042329615L),
                    new PathCommand(-27273042329606L, -27273042329611L, -27273042329616L),
                    new PathCommand(-27273042329610L, -27273042329607L, 0L)
                },
                // ConnectionSites
                    null,
                // Paths:
                new PathData[] {
                    new PathData(new byte[] {
                                (byte)1, (byte)2, (byte)2, (byte)2, (byte)0
                            }, new long[] {
                                0L, 1L, 1L, 0L,
                                2L, 1L, 1L, 2L
                            }, 2L, 2L, (byte)1, true, true)
                }, new PathRange(-27273042329617L, -27273042329618L)
                , new PathRange(-27273042329612L, -27273042329613L)
            );

        // Returned as built.
        return rv;
    }
}
