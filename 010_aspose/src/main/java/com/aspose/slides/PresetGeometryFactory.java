/*
 * Builds one fixed preset shape description as a GeometryGuides object from literal tables: one
 * adjust value, a chain of named guide formulas, six path points, one path, one block of path data
 * and two handles. The coded long values are passed straight to the constructors, and nothing here
 * evaluates them. Each call constructs new objects, so every caller receives a separate instance
 * it may change without affecting others.
 */
package com.aspose.slides;

/**
 * Holds no state; the static factory method is its only member.
 */
class PresetGeometryFactory
{
    /**
     * Takes no arguments, so every call yields equal content: a single adjust value named "adj"
     * set to 25000, followed by the tables below.
     */
    public static GeometryGuides createGeometry()
    {
        // The trailing marks 0 to 20 give each guide formula's position in the array. The last
        // entry, cd2, sits at 21 without a mark. Inserting or removing an entry shifts every later
        // position, so the marks must be renumbered to stay true. Only the final four formulas,
        // wd2, 3cd4, cd4 and cd2, pass true as their last argument. The path data pairs a
        // five-entry command byte array with eight coordinate values, and the two handles are the
        // last constructor arguments.
        return new GeometryGuides(new AdjustValue[] {new AdjustValue("adj", 25000L)},
                new GuideFormula[] {
                        new GuideFormula("maxAdj", (byte) 0, 100000L, -27273042329602L, -27273042329604L, false),   // 0
                        new GuideFormula("a", (byte) 11, 0L, 27273042316901L, -27273042329612L, false),              // 1
                        new GuideFormula("x1", (byte) 0, -27273042329604L, -27273042329613L, 200000L, false),           // 2
                        new GuideFormula("x2", (byte) 0, -27273042329604L, -27273042329613L, 100000L, false),           // 3
                        new GuideFormula("x6", (byte) 1, -27273042329610L, 0L, -27273042329614L, false),                      // 4
                        new GuideFormula("x5", (byte) 1, -27273042329610L, 0L, -27273042329615L, false),                      // 5
                        new GuideFormula("x3", (byte) 0, -27273042329617L, 1L, 2L, false),                                  // 6
                        new GuideFormula("x4", (byte) 1, -27273042329610L, 0L, -27273042329618L, false),                      // 7
                        new GuideFormula("il", (byte) 0, -27273042329630L, -27273042329613L, -27273042329612L, false),      // 8
                        new GuideFormula("q1", (byte) 0, 5L, -27273042329613L, -27273042329612L, false),                    // 9
                        new GuideFormula("q2", (byte) 2, 1L, -27273042329621L, 12L, false),                                 // 10
                        new GuideFormula("ildup0", (byte) 0, -27273042329622L, -27273042329602L, 1L, false),                // 11
                        new GuideFormula("it", (byte) 0, -27273042329622L, -27273042329603L, 1L, false),                    // 12
                        new GuideFormula("ir", (byte) 1, -27273042329610L, 0L, -27273042329623L, false),                      // 13
                        new GuideFormula("ib", (byte) 1, -27273042329611L, 0L, -27273042329624L, false),                      // 14
                        new GuideFormula("q3", (byte) 0, -27273042329603L, -27273042329606L, -27273042329615L, false),     // 15
                        new GuideFormula("y1", (byte) 11, 0L, -27273042329627L, -27273042329603L, false),                  // 16
                        new GuideFormula("y2", (byte) 1, -27273042329611L, 0L, -27273042329628L, false),                      // 17
                        new GuideFormula("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),                                  // 18
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),                                 // 19
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),                                  // 20
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1L, 2L, true)
                },
                new PathPoint[] {
                        new PathPoint(-27273042329606L, -27273042329629L, -27273042329631L),
                        new PathPoint(-27273042329619L, -27273042329609L, -27273042329631L),
                        new PathPoint(-27273042329616L, -27273042329607L, 0L),
                        new PathPoint(-27273042329618L, -27273042329611L, -27273042329632L),
                        new PathPoint(-27273042329606L, -27273042329628L, -27273042329632L),
                        new PathPoint(-27273042329614L, -27273042329607L, -27273042329633L)
                },
                new GeometryPath[] {
                        new GeometryPath(false, 27273042316901L, 0L, -27273042329612L, Long.MAX_VALUE,
                                Long.MAX_VALUE, Long.MAX_VALUE, -27273042329615L,
                                -27273042329609L)
                },
                new PathData[] {
                        new PathData(new byte[]{1, 2, 2, 2, 0},
                                new long[]{-27273042329608L, -27273042329611L, -27273042329615L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329617L,
                                        -27273042329611L}, 0L, 0L, (byte) 1, true, true)
                },
                new GeometryHandle(-27273042329623L, -27273042329624L),
                new GeometryHandle(-27273042329625L, -27273042329626L)
        );
    }
}
