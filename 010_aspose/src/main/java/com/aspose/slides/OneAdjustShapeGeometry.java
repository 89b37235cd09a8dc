/*
 * Supplies a fixed geometry with one adjust value, adj, defaulting to 25000. buildGeometry builds
 * fresh arrays on every call: eleven guide formulas, six path points, one GeometryPath, four path
 * data entries and two GeometryHandle objects. All of them go into a new GeometryDefinition.
 */
package com.aspose.slides;

/**
 * Holds no state; the static factory is its only member.
 */
class OneAdjustShapeGeometry {
    /**
     * The single GeometryPath leaves its first triple at Long.MAX_VALUE and carries
     * 27273042316901L, 0 and 100000 in its second. Guide a, the first formula, uses the same three
     * numbers as operands, ordered 0, 27273042316901L, 100000.
     */
    public static GeometryDefinition buildGeometry() {
        // The path data trailing bytes run 1, 5, 3, 0, and only the fourth entry has a true first
        // flag. That entry's bytes {1,2,2,2,2,2,0,1,2,2,1,2} have eleven non-zero codes matched by
        // 22 longs and end without a 0. Each of the other three pairs {1,2,2,2,0} with eight
        // longs.
        return new GeometryDefinition(
                new AdjustValue[] {
                        new AdjustValue("adj", 25000), 
                },
                new GuideFormula[] {
                    new GuideFormula("a", (byte)11, 0, 27273042316901L, 100000, false),
                    new GuideFormula("y1", (byte)0, -27273042329604L, -27273042329612L, 100000, false),
                    new GuideFormula("y4", (byte)1, -27273042329611L, 0, -27273042329613L, false),
                    new GuideFormula("y2", (byte)0, -27273042329614L, 1, 2, false),
                    new GuideFormula("y3", (byte)2, -27273042329613L, -27273042329611L, 2, false),
                    new GuideFormula("x4", (byte)1, -27273042329610L, 0, -27273042329613L, false),
                    new GuideFormula("x2", (byte)0, -27273042329617L, 1, 2, false),
                    new GuideFormula("x3", (byte)2, -27273042329613L, -27273042329610L, 2, false),
                    new GuideFormula("3cd4", (byte)0, -27273042329601L, 3, 4, true),
                    new GuideFormula("cd2", (byte)0, -27273042329601L, 1, 2, true),
                    new GuideFormula("cd4", (byte)0, -27273042329601L, 1, 4, true),
                },
                new PathPoint[] {
                    new PathPoint(-27273042329619L, -27273042329609L, -27273042329620L),
                    new PathPoint(-27273042329618L, -27273042329613L, -27273042329620L),
                    new PathPoint(-27273042329608L, -27273042329616L, -27273042329621L),
                    new PathPoint(-27273042329618L, -27273042329611L, -27273042329622L),
                    new PathPoint(-27273042329617L, -27273042329616L, 0),
                    new PathPoint(-27273042329610L, -27273042329615L, 0),
                },
                new GeometryPath[] {
                    new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, 100000, -27273042329608L, -27273042329613L) ,
                },
                new PathData[] {
                    new PathData(new byte[] { 1, 2, 2, 2, 0, }, new long[] { -27273042329608L, -27273042329613L, -27273042329617L, -27273042329613L, -27273042329617L, -27273042329611L, -27273042329608L, -27273042329611L, }, 0, 0, (byte)1, false, false) ,
                    new PathData(new byte[] { 1, 2, 2, 2, 0, }, new long[] { -27273042329617L, -27273042329613L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329614L, -27273042329617L, -27273042329611L, }, 0, 0, (byte)5, false, false) ,
                    new PathData(new byte[] { 1, 2, 2, 2, 0, }, new long[] { -27273042329608L, -27273042329613L, -27273042329613L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329617L, -27273042329613L, }, 0, 0, (byte)3, false, false) ,
                    new PathData(new byte[] { 1, 2, 2, 2, 2, 2, 0, 1, 2, 2, 1, 2, }, new long[] { -27273042329608L, -27273042329613L, -27273042329613L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329614L, -27273042329617L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329608L, -27273042329613L, -27273042329617L, -27273042329613L, -27273042329610L, -27273042329609L, -27273042329617L, -27273042329613L, -27273042329617L, -27273042329611L, }, 0, 0, (byte)0, true, false) ,
                },
                new GeometryHandle(-27273042329608L, -27273042329613L),
                new GeometryHandle(-27273042329617L, -27273042329611L)
            );
    }
    
}
