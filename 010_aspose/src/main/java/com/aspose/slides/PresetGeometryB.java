/*
 * Builds the same kind of GeometryGuides as PresetGeometryA, extended to four y and x guide pairs.
 * It has eight adjust values, eleven guide formulas, four path points, four geometry paths, two
 * path data entries and two handles. As in PresetGeometryA, the y guides use the odd constants
 * 27273042316901 to 27273042316907 and the x guides the even ones up to 27273042316908, each with
 * 100000.
 */
package com.aspose.slides;

class PresetGeometryB {
    /**
     * Takes no input and returns a newly built instance on every call.
     */
    public static GeometryGuides create() {
        // The first four adjust values match PresetGeometryA, and the last four (100000, -16667,
        // 112963, -8333) differ from its adj5 and adj6. The nonzero third arguments of the path
        // points are two higher than in PresetGeometryA (…620 to …622 instead of …618 to …620),
        // and the guide list has two more entries. The first PathData is identical to
        // PresetGeometryA's. The second lists each geometry path's trailing pair in path order, so
        // it has four command bytes and eight values instead of three and six. The handles are the
        // same as in PresetGeometryA.
        return new GeometryGuides(
                new AdjustValue[]{
                        new AdjustValue("adj1", 18750L),
                        new AdjustValue("adj2", -8333L),
                        new AdjustValue("adj3", 18750L),
                        new AdjustValue("adj4", -16667L),
                        new AdjustValue("adj5", 100000L),
                        new AdjustValue("adj6", -16667L),
                        new AdjustValue("adj7", 112963L),
                        new AdjustValue("adj8", -8333L)},
                new GuideFormula[]{
                        new GuideFormula("y1", (byte)0, -27273042329603L, 27273042316901L, 100000L, false),
                        new GuideFormula("x1", (byte)0, -27273042329602L, 27273042316902L, 100000L, false),
                        new GuideFormula("y2", (byte)0, -27273042329603L, 27273042316903L, 100000L, false),
                        new GuideFormula("x2", (byte)0, -27273042329602L, 27273042316904L, 100000L, false),
                        new GuideFormula("y3", (byte)0, -27273042329603L, 27273042316905L, 100000L, false),
                        new GuideFormula("x3", (byte)0, -27273042329602L, 27273042316906L, 100000L, false),
                        new GuideFormula("y4", (byte)0, -27273042329603L, 27273042316907L, 100000L, false),
                        new GuideFormula("x4", (byte)0, -27273042329602L, 27273042316908L, 100000L, false),
                        new GuideFormula("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                        new GuideFormula("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new GuideFormula("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)},
                new PathPoint[]{
                        new PathPoint(-27273042329610L, -27273042329607L, 0L),
                        new PathPoint(-27273042329606L, -27273042329611L, -27273042329620L),
                        new PathPoint(-27273042329608L, -27273042329607L, -27273042329621L),
                        new PathPoint(-27273042329606L, -27273042329609L, -27273042329622L)},
                new GeometryPath[]{new GeometryPath(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L, -2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
                                   new GeometryPath(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L, -2147483647L, 2147483647L, -27273042329615L, -27273042329614L),
                                   new GeometryPath(false, 27273042316906L, -2147483647L, 2147483647L, 27273042316905L, -2147483647L, 2147483647L, -27273042329617L, -27273042329616L),
                                   new GeometryPath(false, 27273042316908L, -2147483647L, 2147483647L, 27273042316907L, -2147483647L, 2147483647L, -27273042329619L, -27273042329618L)},
                new PathData[]{
                        new PathData(new byte[]{1, 2, 2, 2, 0},
                                     new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L}, 0L, 0L, (byte) 1, true, false),
                        new PathData(new byte[]{1, 2, 2, 2},
                                     new long[]{-27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L, -27273042329617L, -27273042329616L, -27273042329619L, -27273042329618L}, 0L, 0L, (byte) 0, true, false),
                        },
                new GeometryHandle(-27273042329608L, -27273042329609L),
                new GeometryHandle(-27273042329610L, -27273042329611L));
    }
}
