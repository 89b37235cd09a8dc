/*
 * Builds a fixed GeometryDefinition from four adjust values, guides built on those values, four
 * path commands, two handles and three cached paths. The operand pairs that the handles hold
 * reappear as the two points of the third cached path.
 */
package com.aspose.slides;

class PresetGeometryFactory2
{
    public static GeometryDefinition create()
    {
        // The defaults include negative values and values above 100000. The handles pair each
        // reference with -2147483647 and 2147483647 rather than with a narrow span.
        GuideValue[] adjValLst = new GuideValue[]{ new GuideValue("adj1", 18750L), new GuideValue("adj2", -8333L), new GuideValue("adj3", 112500L), new GuideValue("adj4", -38333L) };

        // Guides y1, x1, y2 and x2 combine the references 27273042316901, ...902, ...903 and
        // ...904 with 100000. The last three guides set the flag and use the fractions 1/4, 1/2
        // and 3/4.
        GeomGuide[] gdLst = new GeomGuide[]{
            new GeomGuide("y1", (byte)0, -27273042329603L,  27273042316901L, 100000L, false),
            new GeomGuide("x1", (byte)0, -27273042329602L,  27273042316902L, 100000L, false),
            new GeomGuide("y2", (byte)0, -27273042329603L,  27273042316903L, 100000L, false),
            new GeomGuide("x2", (byte)0, -27273042329602L,  27273042316904L, 100000L, false),
            new GeomGuide("cd4", (byte)0, -27273042329601L,  1L, 4L, true),
            new GeomGuide("cd2", (byte)0, -27273042329601L,  1L, 2L, true),
            new GeomGuide("3cd4", (byte)0, -27273042329601L,  3L, 4L, true),
        };

        PathCommand[] pathLst = new PathCommand[]{
new PathCommand(-27273042329610L, -27273042329607L, 0L),
new PathCommand(-27273042329606L, -27273042329611L, -27273042329616L),
new PathCommand(-27273042329608L, -27273042329607L, -27273042329617L),
new PathCommand(-27273042329606L, -27273042329609L, -27273042329618L),
        };

        // Handle one uses ...902 and ...901, the references behind x1 and y1. Handle two uses
        // ...904 and ...903, the references behind x2 and y2. Their final operand pairs are the
        // start and end of the third path.
        ShapeHandle[] ahLst = new ShapeHandle[]{
new ShapeHandle(false, 27273042316902L,    -2147483647L,          2147483647L, 27273042316901L,     -2147483647L,         2147483647L,     -27273042329613L,       -27273042329612L),
new ShapeHandle(false, 27273042316904L,    -2147483647L,          2147483647L, 27273042316903L,     -2147483647L,         2147483647L,     -27273042329615L,       -27273042329614L),
        };

        // The first path visits four points built only from the range operands and ends with byte
        // 0. The other two paths are single two-point segments.
        PathData[] pathDataCache = new PathData[]{
new PathData(new byte[]{ (byte)1, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L}, 0L, 0L, (byte)1, true, false),
new PathData(new byte[]{ (byte)1, (byte)2 }, new long[]{-27273042329613L, -27273042329609L, -27273042329613L, -27273042329611L}, 0L, 0L, (byte)0, true, false),
new PathData(new byte[]{ (byte)1, (byte)2 }, new long[]{-27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L}, 0L, 0L, (byte)0, true, false),
        };

        // The four range operands are exactly the values used by the first cached path.
        PathRange xRange = new PathRange(-27273042329608L,
                                             -27273042329609L);
        PathRange yRange = new PathRange(-27273042329610L,
                                             -27273042329611L);

        return new GeometryDefinition(adjValLst, gdLst,
                            pathLst,
                            ahLst,
                            pathDataCache,
                            xRange, yRange);

    }
}
