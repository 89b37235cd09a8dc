/*
 * Supplies a fixed geometry with two adjust values, adj1 and adj2, both defaulting to 50000.
 * buildGeometry returns a new GeometryDefinition built from fifteen guide formulas, four path
 * points, two GeometryPath entries, one path data entry and two GeometryHandle objects. All of
 * these are allocated afresh on each call.
 */
package com.aspose.slides;

/**
 * Holds no state; the static factory is its only member.
 */
class TwoAdjustShapeGeometry {
    /**
     * maxAdj1 and maxAdj2 take 100000 as their first operand. a1 and a2 use byte code 11 with
     * operands 0, then 27273042316901L or 27273042316902L, then a long constant. Only cd4, cd2 and
     * 3cd4, listed last, have a true final flag.
     */
    public static GeometryDefinition buildGeometry() {
        // The first GeometryPath leaves its first triple at Long.MAX_VALUE and carries
        // 27273042316901L, 0, -27273042329612L, the same three values guide a1 takes as operands
        // in a different order. The second carries a2's values, 27273042316902L, 0,
        // -27273042329613L, in its first triple. The path data bytes {1, 2, 2, 2, 2, 2, 0} pair
        // with twelve longs, two per non-zero byte.
        return new GeometryDefinition(
                new AdjustValue[] {
                        new AdjustValue("adj1", 50000), 
                        new AdjustValue("adj2", 50000),
                },
                new GuideFormula[] {
                        new GuideFormula("maxAdj1", (byte) 0, 100000, -27273042329603L, -27273042329604L, false),
                        new GuideFormula("maxAdj2", (byte) 0, 100000, -27273042329602L, -27273042329604L, false),
                        new GuideFormula("a1", (byte) 11, 0, 27273042316901L, -27273042329612L, false),
                        new GuideFormula("a2", (byte) 11, 0, 27273042316902L, -27273042329613L, false),
                        new GuideFormula("x1", (byte) 0, -27273042329604L, -27273042329615L, 100000, false),
                        new GuideFormula("dy1", (byte) 0, -27273042329604L, -27273042329614L, 100000, false),
                        new GuideFormula("y1", (byte) 1, -27273042329611L, 0, -27273042329617L, false),
                        new GuideFormula("cx1", (byte) 0, -27273042329616L, 1, 2, false),
                        new GuideFormula("cy1", (byte) 2, -27273042329618L, -27273042329611L, 2, false),
                        new GuideFormula("d", (byte) 1, -27273042329602L, 0, -27273042329603L, false),
                        new GuideFormula("it", (byte) 3, -27273042329621L, -27273042329618L, -27273042329609L, false),
                        new GuideFormula("ir", (byte) 3, -27273042329621L, -27273042329610L, -27273042329616L, false),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                },
                new PathPoint[] {
                        new PathPoint(-27273042329610L, -27273042329620L, 0),
                        new PathPoint(-27273042329606L, -27273042329611L, -27273042329624L),
                        new PathPoint(-27273042329608L, -27273042329607L, -27273042329625L),
                        new PathPoint(-27273042329619L, -27273042329609L, -27273042329626L),
                },
                new GeometryPath[] {
                        new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, -27273042329612L, -27273042329608L, -27273042329618L) ,
                        new GeometryPath(false, 27273042316902L, 0, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329616L, -27273042329609L) ,
                },
                new PathData[] {
                        new PathData(new byte[] { 1, 2, 2, 2, 2, 2, 0, }, new long[] { -27273042329608L, -27273042329609L, -27273042329616L, -27273042329609L, -27273042329616L, -27273042329618L, -27273042329610L, -27273042329618L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, }, 0, 0, (byte) 1, true, true) ,
                },
                new GeometryHandle(-27273042329608L, -27273042329622L),
                new GeometryHandle(-27273042329623L, -27273042329611L)
                );
    }
}
