/*
 * Builds a fixed GeometryGuides from constants: six adjust values, nine guide formulas, four path
 * points, three geometry paths, two path data entries and two handles.
 * CameraPresetDataExtended.createExtendedPresetData follows the same layout and adds one more x/y
 * formula pair, geometry path and second-path segment. It also changes adj5 and adj6 and adds adj7
 * and adj8.
 */
package com.aspose.slides;

/**
 * Has no state; the static factory is its only member.
 */
class LegacyCameraPresetData
{
    /**
     * Every call builds new arrays and objects, so each caller gets its own instance.
     */
    public static GeometryGuides createPresetData()
    {
        // Each geometry path repeats the second operands of one x and one y formula, x first, with
        // the same -2147483647 to 2147483647 bounds on both. The second PathData has three nonzero
        // command bytes and six coordinates, two per command, while the first has four bytes and
        // eight coordinates.
        return new GeometryGuides(
            new AdjustValue[]
            {
                new AdjustValue("adj1", 18750L), new AdjustValue("adj2", -8333L), new AdjustValue("adj3", 18750L),
                new AdjustValue("adj4", -16667L), new AdjustValue("adj5", 112500L), new AdjustValue("adj6", -46667L)
            },

            new GuideFormula[]
            {
                new GuideFormula("y1", (byte) 0, -27273042329603L, 27273042316901L, 100000L, false),
                new GuideFormula("x1", (byte) 0, -27273042329602L, 27273042316902L, 100000L, false),
                new GuideFormula("y2", (byte) 0, -27273042329603L, 27273042316903L, 100000L, false),
                new GuideFormula("x2", (byte) 0, -27273042329602L, 27273042316904L, 100000L, false),
                new GuideFormula("y3", (byte) 0, -27273042329603L, 27273042316905L, 100000L, false),
                new GuideFormula("x3", (byte) 0, -27273042329602L, 27273042316906L, 100000L, false),
                new GuideFormula("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new GuideFormula("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
            },

            new PathPoint[]
            {
                new PathPoint(-27273042329610L, -27273042329607L, 0L),
                new PathPoint(-27273042329606L, -27273042329611L, -27273042329618L),
                new PathPoint(-27273042329608L, -27273042329607L, -27273042329619L),
                new PathPoint(-27273042329606L, -27273042329609L, -27273042329620L)
            },

            new GeometryPath[]
            {
                new GeometryPath(
                    false,
                    27273042316902L,
                    -2147483647L, 2147483647L,
                    27273042316901L,
                    -2147483647L, 2147483647L,
                    -27273042329613L, -27273042329612L),
                new GeometryPath(
                    false,
                    27273042316904L,
                    -2147483647L, 2147483647L,
                    27273042316903L,
                    -2147483647L, 2147483647L,
                    -27273042329615L, -27273042329614L),
                new GeometryPath(
                    false,
                    27273042316906L,
                    -2147483647L, 2147483647L,
                    27273042316905L,
                    -2147483647L, 2147483647L,
                    -27273042329617L, -27273042329616L)
            },

            new PathData[]
            {
                new PathData(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[]
                    {
                        -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L,
                        -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L
                    },
                    0L, 0L,
                    (byte) 1, false, false),
                new PathData(
                    new byte[] { 1, 2, 2 },
                    new long[]
                    {
                        -27273042329613L, -27273042329612L, -27273042329615L,
                        -27273042329614L, -27273042329617L, -27273042329616L
                    },
                    0L, 0L,
                    (byte) 0, true, false)
            },

            new GeometryHandle(-27273042329608L, -27273042329609L),
            new GeometryHandle(-27273042329610L, -27273042329611L));
    }
}
