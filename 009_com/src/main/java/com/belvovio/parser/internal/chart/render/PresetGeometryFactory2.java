/*
 * Builds one preset shape geometry definition from fixed tables: three adjust values, six named
 * formula tokens, three geometry paths, one path segment list and two geometry points. All of them
 * are passed together to the LongMath constructor, and the method has no inputs.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Creates a preset shape geometry definition.
 */
class PresetGeometryFactory2 {
    /**
     * Returns a new definition on each call. Each of the three adjust values defaults to 50000.
     * The formula tokens come in two shapes: those with byte argument 0 end with 100000, and those
     * with byte 2 end with 2. The large long values are passed on unchanged. The single segment
     * list has six command bytes, a leading 1 followed by five 2s, and twelve long values, two per
     * command byte. Both of its trailing flags are true.
     */
    public static LongMath createGeometryDefinition() {
        return new LongMath(new AdjustValue[] {
                new AdjustValue("adj1", 50000L),
                new AdjustValue("adj2", 50000L),
                new AdjustValue("adj3", 50000L)
        }, new FormulaToken[] {
                new FormulaToken("x1", (byte) 0, -27273042329602L, 27273042316901L, 100000L, false),
                new FormulaToken("x3", (byte) 0, -27273042329602L, 27273042316903L, 100000L, false),
                new FormulaToken("x2", (byte) 2, -27273042329612L, -27273042329613L, 2L, false),
                new FormulaToken("y2", (byte) 0, -27273042329603L, 27273042316902L, 100000L, false),
                new FormulaToken("y1", (byte) 2, -27273042329609L, -27273042329615L, 2L, false),
                new FormulaToken("y3", (byte) 2, -27273042329611L, -27273042329615L, 2L, false)
        }, null, new GeometryPath[] {
                new GeometryPath(false, 27273042316901L, -2147483647L, 2147483647L,
                        Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                        -27273042329612L, -27273042329616L),
                new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                        27273042316902L, -2147483647L, 2147483647L,
                        -27273042329614L, -27273042329615L),
                new GeometryPath(false, 27273042316903L, -2147483647L, 2147483647L,
                        Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                        -27273042329613L, -27273042329617L),
        }, new GeometryPathSegments[] {
                new GeometryPathSegments(new byte[] { 1, 2, 2, 2, 2, 2 },
                        new long[]{ -27273042329608L, -27273042329609L, -27273042329612L, -27273042329609L, -27273042329612L, -27273042329615L, -27273042329613L, -27273042329615L, -27273042329613L, -27273042329611L, -27273042329610L, -27273042329611L },
                        0L, 0L, (byte) 0, true, true),
        }, new GeometryPoint(-27273042329608L, -27273042329609L), new GeometryPoint(-27273042329610L, -27273042329611L));
    }
}
