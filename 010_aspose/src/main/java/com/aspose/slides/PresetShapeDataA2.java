/*
 * Builds one fixed GeometryDefinition from constant tables: an empty text-rectangle list, eleven
 * guides, twelve path commands, no shape handles, one touch polygon and two path ranges. Each call
 * allocates new arrays and a new definition.
 */
package com.aspose.slides;

class PresetShapeDataA2 {

    public static GeometryDefinition createShapeData() {
        // An empty array, not null, is passed as the text-rectangle list.
        GuideValue[] textRect = new GuideValue[]{};

        // x1 to x4 share one third argument and y1 to y4 another, all with 21600 as the fifth.
        // Their fourth arguments 2894, 7906, 13694 and 18706 pair up symmetrically: 2894 + 18706
        // and 7906 + 13694 both equal 21600. The last three guides take 1 and 4, 1 and 2, and 3
        // and 4 as their fourth and fifth arguments, and they are the only ones with the final
        // flag set to true.
        GeomGuide[] guideList = new GeomGuide[] {
            new GeomGuide("x1", (byte)0, -27273042329602L, 2894L, 21600L, false), new GeomGuide("x2", (byte)0, -27273042329602L, 7906L, 21600L, false), 
            new GeomGuide("x3", (byte)0, -27273042329602L, 13694L, 21600L, false), 
            new GeomGuide("x4", (byte)0, -27273042329602L, 18706L, 21600L, false), 
            new GeomGuide("y1", (byte)0, -27273042329603L, 2894L, 21600L, false), 
            new GeomGuide("y2", (byte)0, -27273042329603L, 7906L, 21600L, false), 
            new GeomGuide("y3", (byte)0, -27273042329603L, 13694L, 21600L, false), 
            new GeomGuide("y4", (byte)0, -27273042329603L, 18706L, 21600L, false), 
            new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true), 
            new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true), 
            new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
        };

        // The first four commands pass 0 as their third argument. The other eight reuse three
        // nonzero values in consecutive runs of two, four and two commands.
        PathCommand[] pathCommandList = new PathCommand[] { new PathCommand(-27273042329615L, -27273042329616L, 0L), 
                                                            new PathCommand(-27273042329610L, -27273042329617L, 0L), 
                                                            new PathCommand(-27273042329610L, -27273042329618L, 0L),
                                                            new PathCommand(-27273042329615L, -27273042329619L, 0L),
                                                            new PathCommand(-27273042329614L, -27273042329611L, -27273042329620L),
                                                            new PathCommand(-27273042329613L, -27273042329611L, -27273042329620L),
                                                            new PathCommand(-27273042329612L, -27273042329619L, -27273042329621L),
                                                            new PathCommand(-27273042329608L, -27273042329618L, -27273042329621L),
                                                            new PathCommand(-27273042329608L, -27273042329617L, -27273042329621L),
                                                            new PathCommand(-27273042329612L, -27273042329616L, -27273042329621L),
                                                            new PathCommand(-27273042329613L, -27273042329609L, -27273042329622L),
                                                            new PathCommand(-27273042329614L, -27273042329609L, -27273042329622L)
                                                        };


        // The twelve coordinate pairs are the same as the path commands' first two arguments,
        // rotated to start at the ninth command: commands 9 to 12 come first, then 1 to 8.
        PathData[] touchPolyList = new PathData[]{ new PathData(new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
                                                                new long[] { -27273042329608L, -27273042329617L,
                                                                             -27273042329612L, -27273042329616L,
                                                                             -27273042329613L, -27273042329609L, 
                                                                             -27273042329614L, -27273042329609L,
                                                                             -27273042329615L, -27273042329616L, 
                                                                             -27273042329610L, -27273042329617L,
                                                                             -27273042329610L, -27273042329618L, 
                                                                             -27273042329615L, -27273042329619L, 
                                                                             -27273042329614L, -27273042329611L, 
                                                                             -27273042329613L, -27273042329611L, 
                                                                             -27273042329612L, -27273042329619L, 
                                                                             -27273042329608L, -27273042329618L, 
                                                                             },
                                                                0L, 0L, (byte)1, true, true) };

        // The horizontal pair equals the first two arguments of the tenth path command, and the
        // vertical pair equals those of the fourth.
        PathRange horizontalRange = new PathRange(-27273042329612L, -27273042329616L);
        PathRange verticalRange = new PathRange(-27273042329615L, -27273042329619L);

        // null fills the shape-handle position, because no handles are built here.
        GeometryDefinition shapeDef = new GeometryDefinition(textRect, guideList, pathCommandList, null, touchPolyList, horizontalRange, verticalRange);
        return shapeDef;
    }
}
