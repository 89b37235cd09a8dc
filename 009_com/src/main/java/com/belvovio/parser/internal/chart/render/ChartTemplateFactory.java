/*
 * Builds another fixed LongMath geometry from literal arrays: no adjust values, five formula
 * tokens, four arcs, a null fourth argument, a single path segment and two points. Every call
 * returns a new instance.
 */
package com.belvovio.parser.internal.chart.render;

class ChartTemplateFactory {
    public static LongMath createTemplate() {
        // The single path segment holds six command bytes and fourteen values and is built with
        // byte 1 and both flags true. As in the axis template, the last arc uses 0 as its third
        // argument.
        return new LongMath(
                new AdjustValue[0],
                new FormulaToken[]{
                        new FormulaToken("x2", (byte) 0, -27273042329602L, 5L, 6L, false),
                        new FormulaToken("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                        new FormulaToken("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new FormulaToken("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                        new FormulaToken("wd6", (byte) 0, -27273042329602L, 1L, 6L, true)
                },
                new GeometryArc[]{
                        new GeometryArc(-27273042329606L, -27273042329609L, -27273042329613L),
                        new GeometryArc(-27273042329608L, -27273042329607L, -27273042329614L),
                        new GeometryArc(-27273042329606L, -27273042329611L, -27273042329615L),
                        new GeometryArc(-27273042329612L, -27273042329607L, 0)
                },
                null,
                new GeometryPathSegments[]{
                        new GeometryPathSegments(
                                new byte[]{1, 2, 3, 2, 3, 0},
                                new long[]{1, 0, 6, 0, 1, 3, -27273042329613L, -10800000,
                                        1, 6, 1, 3, -27273042329615L, -27273042329614L},
                                6L,
                                6L,
                                (byte) 1,
                                true,
                                true)
                },
                new GeometryPoint(-27273042329616L, -27273042329609L),
                new GeometryPoint(-27273042329612L, -27273042329611L));
    }


}
