/*
 * Builds a fixed template as a LongMath from constant arrays: no adjust values, five named formula
 * tokens, four arcs, a null argument, one path made of segment codes and point indexes, and two
 * points. Each call constructs new arrays and objects, so no two templates share them.
 */
package com.belvovio.parser.internal.chart.render;

class TableTemplateFactory {
    public static LongMath createTemplate() {
        // The path entry pairs four byte codes with six long indexes, followed by two counts of 2,
        // a byte flag and two booleans.
        return new LongMath(new AdjustValue[0],
                new FormulaToken[]
  {
    new FormulaToken("x2", (byte) 0, -27273042329602L, 3L, 4L, false),
    new FormulaToken("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
    new FormulaToken("wd4", (byte) 0, -27273042329602L, 1L, 4L, true),
    new FormulaToken("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
    new FormulaToken("cd4", (byte) 0, -27273042329601L, 1L, 4L, true)
  },
                new GeometryArc[]
  { new GeometryArc(-27273042329606L, -27273042329609L, -27273042329613L),
    new GeometryArc(-27273042329614L, -27273042329607L, -27273042329615L),
    new GeometryArc(-27273042329606L, -27273042329611L, -27273042329616L),
    new GeometryArc(-27273042329612L, -27273042329607L, 0L) },
                null,
                new GeometryPathSegments[] { new GeometryPathSegments(
                        new byte[] { 1, 2, 2, 0 },
                        new long[] { 0L, 2L, 1L, 0L, 2L, 2L }, 2L, 2L, (byte) 1, true,
                        true) },
                new GeometryPoint(-27273042329614L, -27273042329607L),
                new GeometryPoint(-27273042329612L, -27273042329611L));
    }
}
