/*
 * Builds a fixed jagged outline geometry with no adjust values. It uses named guide formulas, four
 * path points, one path and two handles. Each x and y guide carries a ratio over 21600; for
 * example x5 uses 4627/21600, and 4627 is also the x of vertex (4627, 7617) in the path. The cd
 * guides use 3/4, 1/2 and 1/4.
 */
package com.aspose.slides;

class JaggedOutline24Geometry {

    public static GeometryGuides createGeometry() {
        return new GeometryGuides(new AdjustValue[] {},
            new GuideFormula[] { new GuideFormula("x5", (byte)0, -27273042329602L, 4627L, 21600L, false),
                new GuideFormula("x12", (byte)0, -27273042329602L, 8485L, 21600L, false),
                new GuideFormula("x21", (byte)0, -27273042329602L, 16702L, 21600L, false),
                new GuideFormula("x24", (byte)0, -27273042329602L, 14522L, 21600L, false),
                new GuideFormula("y3", (byte)0, -27273042329603L, 6320L, 21600L, false),
                new GuideFormula("y6", (byte)0, -27273042329603L, 8615L, 21600L, false),
                new GuideFormula("y9", (byte)0, -27273042329603L, 13937L, 21600L, false),
                new GuideFormula("y18", (byte)0, -27273042329603L, 13290L, 21600L, false),
                new GuideFormula("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                new GuideFormula("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new GuideFormula("cd4", (byte)0, -27273042329601L, 1L, 4L, true) },
            new PathPoint[] { new PathPoint(-27273042329615L, -27273042329609L, -27273042329620L),
                new PathPoint(-27273042329608L, -27273042329617L, -27273042329621L),
                new PathPoint(-27273042329613L, -27273042329611L, -27273042329622L),
                new PathPoint(-27273042329610L, -27273042329619L, 0L) }, null,
            new PathData[] {
                new PathData(
                    new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0, },
                    new long[] { 10800L, 5800L, 14522L, 0L, 14155L, 5325L, 18380L, 4457L, 16702L, 7315L, 21097L, 8137L,
                        17607L, 10475L, 21600L, 13290L, 16837L, 12942L, 18145L, 18095L, 14020L, 14457L, 13247L, 19737L,
                        10532L, 14935L, 8485L, 21600L, 7715L, 15627L, 4762L, 17617L, 5667L, 13937L, 135L, 14587L, 3722L,
                        11775L, 0L, 8615L, 4627L, 7617L, 370L, 2295L, 7312L, 6320L, 8352L, 2295L },
                    21600L, 21600L, (byte)1, true, true), },
            new GeometryHandle(-27273042329612L, -27273042329616L),
            new GeometryHandle(-27273042329614L, -27273042329618L));
    }
}
