/*
 * Builds a fixed preset GeometryDefinition from literal tables and returns it. The tables are an
 * empty adjust-value list, five guides (one flagged false, then four flagged true), four path
 * commands, null connection sites, one path and two path ranges. The constructors interpret every
 * value; this code only assembles them.
 */
package com.aspose.slides;

class CubeGeometryDefinition 
{
    /**
     * No parameters or shared state; every call yields a separate instance.
     */
    public static GeometryDefinition createGeometry()
    {
        // The path's twelve operands are mostly literals from 0 to 6, matching the 6L, 6L pair
        // after them. Two of them repeat the last operands of the first two path commands. The
        // trailing comma after the last guide adds no element.
        GeometryDefinition rv = new GeometryDefinition(
                // AdjustValues:
                new GuideValue[] {
                },
                // Guides:
                new GeomGuide[] {
                    new GeomGuide("x2", (byte)0, -27273042329602L, 5L, 6L, false),
                    new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                    new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                    new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                    new GeomGuide("wd6", (byte)0, -27273042329602L, 1L, 6L, true),
                },
                // PathCommand
                new PathCommand[] {
                    new PathCommand(-27273042329606L, -27273042329609L, -27273042329613L),
                    new PathCommand(-27273042329608L, -27273042329607L, -27273042329614L),
                    new PathCommand(-27273042329606L, -27273042329611L, -27273042329615L),
                    new PathCommand(-27273042329610L, -27273042329607L, 0L)
                },
                // ConnectionSites
                    null,
                // Paths:
                new PathData[] {
                    new PathData(new byte[] {
                                (byte)1, (byte)2, (byte)2, (byte)3, (byte)2, (byte)0
                            }, new long[] {
                                0L, 3L, 1L, 0L,
                                5L, 0L, 1L, 3L,
                                -27273042329613L, -27273042329614L, 1L, 6L
                            }, 6L, 6L, (byte)1, true, true)
                }, new PathRange(-27273042329616L, -27273042329609L)
                , new PathRange(-27273042329612L, -27273042329611L)
            );

        // Returned without further checks.
        return rv;
    }
}
