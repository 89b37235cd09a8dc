/*
 * Builds a fixed geometry description as a LongMath from literal tables, with an empty
 * adjust-value array. The arguments are seven named formula tokens, four arcs, null, three path
 * segment groups and two points, in that order. Nothing is computed here; every value is a
 * literal.
 */
package com.belvovio.parser.internal.chart.render;

class SchemaFactory {
    public static LongMath createSchema() {
        // A new LongMath and new arrays are built on every call, so callers never share one
        // instance. The first and third path groups have the same command bytes and values and
        // differ only in their byte and two boolean arguments.
        return new LongMath(
            new AdjustValue[] {
                
            },
            new FormulaToken[] {
                new FormulaToken("ir", (byte) 0, -27273042329602L, 3L, 4L, false),
                new FormulaToken("ib", (byte) 0, -27273042329603L, 3L, 4L, false),
                new FormulaToken("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                new FormulaToken("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new FormulaToken("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new FormulaToken("wd4", (byte) 0, -27273042329602L, 1L, 4L, true),
                new FormulaToken("hd4", (byte) 0, -27273042329603L, 1L, 4L, true)
            },
            new GeometryArc[] {
                new GeometryArc(-27273042329606L, -27273042329609L , -27273042329614L),
                new GeometryArc(-27273042329608L, -27273042329607L, -27273042329615L),
                new GeometryArc(-27273042329606L, -27273042329611L, -27273042329616L),
                new GeometryArc(-27273042329610L, -27273042329607L, 0L)
            },
            null,
            new GeometryPathSegments[] {
                new GeometryPathSegments(new byte[] { 1, 2, 2, 2, 0, }, new long[] { 0L, 1L, 1L, 0L, 2L, 1L, 1L, 2L }, 2L, 2L, (byte) 1, false, false),
                new GeometryPathSegments(new byte[] { 1, 2 }, new long[] { 0L, 1L, 2L, 1L }, 2L, 2L, (byte) 0, true, false),
                new GeometryPathSegments(new byte[] { 1, 2, 2, 2, 0 }, new long[] { 0L, 1L, 1L, 0L, 2L, 1L, 1L, 2L }, 2L, 2L, (byte) 0, true, true)
            },
            new GeometryPoint(-27273042329617L, -27273042329618L),
            new GeometryPoint(-27273042329612L, -27273042329613L));
    }
}
