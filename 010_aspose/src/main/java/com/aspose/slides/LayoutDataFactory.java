/*
 * Builds a fixed default geometry description as a new GeometryGuides on every call. It assembles
 * literal guide formulas, path points, a single path and two handles, and passes no adjust values.
 * Nothing is cached, so each caller gets its own freshly allocated object graph and can change it
 * without affecting other callers.
 */
package com.aspose.slides;

/// 
/// Layout default data factory class.
/// 
class LayoutDataFactory
{
    /// 
    /// Creates the default layout.
    /// 
    public static GeometryGuides createDefaultLayout()
    {
        // All seven guide formulas use the same byte, long, long, long and boolean argument
        // layout. The single path lists five command bytes and eight longs. Those longs form the
        // same four pairs as the first two arguments of the four path points, taken in the order
        // second, first, fourth, third. The argument between the path points and the path array is
        // passed as null.
        return new GeometryGuides
        (
            new AdjustValue[0],
            new GuideFormula[]
            {
                new GuideFormula("ir", (byte) 0, -27273042329602L, 3L, 4L, false),
                new GuideFormula("ib", (byte) 0, -27273042329603L, 3L, 4L, false),
                new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                new GuideFormula("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new GuideFormula("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new GuideFormula("wd4", (byte) 0, -27273042329602L, 1L, 4L, true),
                new GuideFormula("hd4", (byte) 0, -27273042329603L, 1L, 4L, true)
            },
            new PathPoint[]
            {
                new PathPoint(-27273042329606L, -27273042329609L, -27273042329614L),
                new PathPoint(-27273042329608L, -27273042329607L, -27273042329615L),
                new PathPoint(-27273042329606L, -27273042329611L, -27273042329616L),
                new PathPoint(-27273042329610L, -27273042329607L, 0L)
            },
            null,
            new PathData[]
            {
                new PathData(
                    new byte[]
                    {
                        1, 2, 2, 2, 0
                    },
                    new long[]
                    {
                        -27273042329608L, -27273042329607L,
                        -27273042329606L, -27273042329609L,
                        -27273042329610L, -27273042329607L,
                        -27273042329606L, -27273042329611L
                    },
                    0L, 0L,
                    (byte) 1, true, true)
            },
            new GeometryHandle(-27273042329617L, -27273042329618L),
            new GeometryHandle(-27273042329612L, -27273042329613L)
        );
    }
}
