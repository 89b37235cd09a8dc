/*
 * Builds a fixed GeometryDefinition from constant data: no guide values, eight guide formulas,
 * four path commands, a null entry, four path data items and two path ranges.
 */
package com.aspose.slides;

class DefaultChartTemplate {
    
    /**
     * Every call constructs new arrays and objects, so changing one returned definition does not
     * affect the next call's result.
     */
    public static GeometryDefinition createDefaultChartTemplate() {
        // In each PathData, the number of non-zero entries in the byte array equals the number of
        // value pairs in the long array: seven, three, three and four. Many long values recur
        // across the formulas, commands, path data and ranges, so changing one occurrence means
        // checking every other place the same constant appears.
        return new GeometryDefinition(
            new GuideValue[] { },
            new GuideFormula[] {
                new GuideFormula("dx2", (byte) 0, -27273042329604L, 3, 8, false),
                new GuideFormula("g9", (byte) 1, -27273042329607L, 0, -27273042329612L, false),
                new GuideFormula("g10", (byte) 1, -27273042329607L, -27273042329612L, 0, false),
                new GuideFormula("g11", (byte) 1, -27273042329606L, 0, -27273042329612L, false),
                new GuideFormula("g12", (byte) 1, -27273042329606L, -27273042329612L, 0, false),
                new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true)
            },
            new PathCommand[] {
                new PathCommand(-27273042329610L, -27273042329607L, 0),
                new PathCommand(-27273042329606L, -27273042329611L, -27273042329617L),
                new PathCommand(-27273042329608L, -27273042329607L, -27273042329618L),
                new PathCommand(-27273042329606L, -27273042329609L, -27273042329619L)
            },
            null,
            new PathData[] {
                new PathData(
                    new byte[] { 1, 2, 2, 2, 0, 1, 2, 2, 0 },
                    new long[] {
                        -27273042329608L, -27273042329609L,
                        -27273042329610L, -27273042329609L,
                        -27273042329610L, -27273042329611L,
                        -27273042329608L, -27273042329611L,
                        -27273042329616L, -27273042329607L,
                        -27273042329615L, -27273042329613L,
                        -27273042329615L, -27273042329614L,
                    },
                    0, 0, (byte) 1, false, false
                ),
                new PathData(
                    new byte[] { 1, 2, 2, 0 },
                    new long[] {
                        -27273042329616L, -27273042329607L,
                        -27273042329615L, -27273042329613L,
                        -27273042329615L, -27273042329614L,
                    },
                    0, 0, (byte) 4, false, false
                ),
                new PathData(
                    new byte[] { 1, 2, 2, 0 },
                    new long[] {
                        -27273042329616L, -27273042329607L,
                        -27273042329615L, -27273042329614L,
                        -27273042329615L, -27273042329613L,
                    },
                    0, 0, (byte) 0, true, false
                ),
                new PathData(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[] {
                        -27273042329608L, -27273042329609L,
                        -27273042329610L, -27273042329609L,
                        -27273042329610L, -27273042329611L,
                        -27273042329608L, -27273042329611L,
                    },
                    0, 0, (byte) 0, true, true
                )
            },
            new PathRange(-27273042329608L, -27273042329609L),
            new PathRange(-27273042329610L, -27273042329611L)
        );

    }
}
