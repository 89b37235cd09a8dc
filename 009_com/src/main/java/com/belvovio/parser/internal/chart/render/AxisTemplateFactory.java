/*
 * Builds a fixed geometry description as a LongMath object from literal arrays: no adjust values,
 * five named formula tokens, five arcs, a null fourth argument, three path segments and two
 * points. Each call constructs fresh arrays and returns a distinct LongMath instance.
 */
package com.belvovio.parser.internal.chart.render;

class AxisTemplateFactory {
    public static LongMath createAxisTemplate() {
        // Each path segment pairs a command byte array with a value array. The first and third
        // segments use identical arrays of five commands and twelve values and differ only in the
        // byte argument and both boolean flags. The second segment has two commands and six
        // values. The last arc passes 0 as its third argument, where the other arcs pass a large
        // negative constant.
        return new LongMath(
                new AdjustValue[0],
                new FormulaToken[]{
                        new FormulaToken("y3", (byte) 0, -27273042329603L, 5L, 6L, false),
                        new FormulaToken("hd3", (byte) 0, -27273042329603L, 1L, 3L, true),
                        new FormulaToken("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                        new FormulaToken("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new FormulaToken("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)
                },
                new GeometryArc[]{

                        new GeometryArc(-27273042329606L, -27273042329613L, -27273042329614L),
                        new GeometryArc(-27273042329606L, -27273042329609L, -27273042329614L),
                        new GeometryArc(-27273042329608L, -27273042329607L, -27273042329615L),
                        new GeometryArc(-27273042329606L, -27273042329611L, -27273042329616L),
                        new GeometryArc(-27273042329610L, -27273042329607L, 0)
                },
                null,
                new GeometryPathSegments[]{
                        new GeometryPathSegments(
                                new byte[]{1, 3, 2, 3, 0},
                                new long[]{0, 1, 3, 1, -27273042329615L, -27273042329615L, 6, 5, 3, 1, 0, -27273042329615L},
                                6L,
                                6L,
                                (byte) 1,
                                false,
                                false),
                        new GeometryPathSegments(
                                new byte[]{1, 3},
                                new long[]{6, 1, 3, 1, 0, -27273042329615L},
                                6L,
                                6L,
                                (byte) 0,
                                true,
                                false),
                        new GeometryPathSegments(
                                new byte[]{1, 3, 2, 3, 0},
                                new long[]{0, 1, 3, 1, -27273042329615L, -27273042329615L, 6, 5, 3, 1, 0, -27273042329615L},
                                6L,
                                6L,
                                (byte) 0,
                                true,
                                true)
                },
                new GeometryPoint(-27273042329608L, -27273042329613L),
                new GeometryPoint(-27273042329610L, -27273042329612L));
    }


}
