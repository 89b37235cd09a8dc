/*
 * Supplies one fixed shape geometry that has no adjust values. buildGeometry allocates every array
 * and object afresh on each call and packs them into a GeometryDefinition: named guide formulas,
 * path points, path data and two GeometryHandle objects. Each guide formula holds a name, a byte
 * code, three numeric operands and a boolean. The same long constants recur across guides, points
 * and path data.
 */
package com.aspose.slides;

/**
 * Holds no state; the static factory is its only member.
 */
class NoAdjustShapeGeometry {
    /**
     * Seven guide formulas (md, dx, y1, x1, cd2, 3cd4, cd4), of which only the last three have a
     * true final flag. The method also passes twelve path points, a null GeometryPath slot and
     * four path data entries.
     */
    public static GeometryDefinition buildGeometry() {
        // Each path data entry pairs the command bytes {1, 2, 2, 0} with six longs, two for each
        // non-zero byte, and all four end with the same 0, 0, (byte) 1, true, true. Keep a command
        // array and its long array in step when editing either. The two GeometryHandle arguments
        // come last.
        return new GeometryDefinition(
                new AdjustValue[0],
                new GuideFormula[] {
                        new GuideFormula("md", (byte) 10, -27273042329602L, -27273042329603L, 0, false),
                        new GuideFormula("dx", (byte) 0, 1, -27273042329612L, 20, false),
                        new GuideFormula("y1", (byte) 1, 0, -27273042329611L, -27273042329613L, false),
                        new GuideFormula("x1", (byte) 1, 0, -27273042329610L, -27273042329613L, false),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                },
                new PathPoint[] {
                        new PathPoint(-27273042329608L, -27273042329609L, -27273042329616L),
                        new PathPoint(-27273042329608L, -27273042329613L, -27273042329616L),
                        new PathPoint(-27273042329608L, -27273042329614L, -27273042329616L),
                        new PathPoint(-27273042329608L, -27273042329611L, -27273042329616L),
                        new PathPoint(-27273042329613L, -27273042329609L, -27273042329617L),
                        new PathPoint(-27273042329615L, -27273042329609L, -27273042329617L),
                        new PathPoint(-27273042329613L, -27273042329611L, -27273042329618L),
                        new PathPoint(-27273042329615L, -27273042329611L, -27273042329618L),
                        new PathPoint(-27273042329610L, -27273042329609L, 0),
                        new PathPoint(-27273042329610L, -27273042329613L, 0),
                        new PathPoint(-27273042329610L, -27273042329614L, 0),
                        new PathPoint(-27273042329610L, -27273042329611L, 0),
                },
                null,
                new PathData[] {
                        new PathData(new byte[] { 1, 2, 2, 0, }, new long[] { -27273042329608L, -27273042329609L, -27273042329613L, -27273042329609L, -27273042329608L, -27273042329613L, }, 0, 0, (byte) 1, true, true) ,
                        new PathData(new byte[] { 1, 2, 2, 0, }, new long[] { -27273042329608L, -27273042329614L, -27273042329613L, -27273042329611L, -27273042329608L, -27273042329611L, }, 0, 0, (byte) 1, true, true) ,
                        new PathData(new byte[] { 1, 2, 2, 0, }, new long[] { -27273042329615L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329613L, }, 0, 0, (byte) 1, true, true) ,
                        new PathData(new byte[] { 1, 2, 2, 0, }, new long[] { -27273042329610L, -27273042329614L, -27273042329610L, -27273042329611L, -27273042329615L, -27273042329611L, }, 0, 0, (byte) 1, true, true) ,
                },
                new GeometryHandle(-27273042329613L, -27273042329613L),
                new GeometryHandle(-27273042329615L, -27273042329614L)
                );
    }
}
