/*
 * Builds one fixed preset shape description as a LongMath from literal values only: two adjust
 * values, a formula list, arcs, paths, a segment list and two points. Nothing is passed in or
 * shared, so every call returns a new, identical object.
 */
package com.belvovio.parser.internal.chart.render;

class PresetGeometry {
   /**
    * Both adjust values, adj1 and adj2, default to 50000. The fourteen formula tokens each hold a
    * name, a byte code, three long operands and a flag. Only the last four, hd2, 3cd4, cd2 and
    * cd4, set that flag to true.
    */
   public static LongMath createDefaultPreset() {
      // There are four arcs of three values each. The two paths each take a false flag and eight
      // longs, with Long.MAX_VALUE in slots 1 to 3 of the first and 4 to 6 of the second. The
      // segment list has nine command bytes, 1, seven 2s and a closing 0, and sixteen longs, twice
      // the count of non-zero commands.
      return new LongMath(
         new AdjustValue[]{new AdjustValue("adj1", 50000L), new AdjustValue("adj2", 50000L)},
         new FormulaToken[]{
            new FormulaToken("maxAdj2", (byte)0, 100000L, -27273042329602L, -27273042329604L, false),
            new FormulaToken("a1", (byte)11, 0L, 27273042316901L, 100000L, false),
            new FormulaToken("a2", (byte)11, 0L, 27273042316902L, -27273042329612L, false),
            new FormulaToken("dx2", (byte)0, -27273042329604L, -27273042329614L, 100000L, false),
            new FormulaToken("x2", (byte)1, -27273042329610L, 0L, -27273042329615L, false),
            new FormulaToken("dy1", (byte)0, -27273042329603L, -27273042329613L, 200000L, false),
            new FormulaToken("y1", (byte)1, -27273042329607L, 0L, -27273042329617L, false),
            new FormulaToken("y2", (byte)1, -27273042329607L, -27273042329617L, 0L, false),
            new FormulaToken("x1", (byte)0, -27273042329617L, -27273042329615L, -27273042329622L, false),
            new FormulaToken("x3", (byte)1, -27273042329610L, 0L, -27273042329620L, false),
            new FormulaToken("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
            new FormulaToken("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new FormulaToken("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new FormulaToken("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
         },
         new GeometryArc[]{
            new GeometryArc(-27273042329616L, -27273042329609L, -27273042329623L),
            new GeometryArc(-27273042329620L, -27273042329607L, -27273042329624L),
            new GeometryArc(-27273042329616L, -27273042329611L, -27273042329625L),
            new GeometryArc(-27273042329610L, -27273042329607L, 0L)
         },
         new GeometryPath[]{
            new GeometryPath(
               false,
               Long.MAX_VALUE,
               Long.MAX_VALUE,
               Long.MAX_VALUE,
               27273042316901L,
               0L,
               100000L,
               -27273042329610L,
               -27273042329618L
            ),
            new GeometryPath(
               false,
               27273042316902L,
               0L,
               -27273042329612L,
               Long.MAX_VALUE,
               Long.MAX_VALUE,
               Long.MAX_VALUE,
               -27273042329616L,
               -27273042329609L
            )
         },
         new GeometryPathSegments[]{
            new GeometryPathSegments(
               new byte[]{1, 2, 2, 2, 2, 2, 2, 2, 0},
               new long[]{
                  -27273042329608L,
                  -27273042329618L,
                  -27273042329616L,
                  -27273042329618L,
                  -27273042329616L,
                  -27273042329609L,
                  -27273042329610L,
                  -27273042329607L,
                  -27273042329616L,
                  -27273042329611L,
                  -27273042329616L,
                  -27273042329619L,
                  -27273042329608L,
                  -27273042329619L,
                  -27273042329620L,
                  -27273042329607L
               },
               0L,
               0L,
               (byte)1,
               true,
               true
            )
         },
         new GeometryPoint(-27273042329620L, -27273042329618L),
         new GeometryPoint(-27273042329621L, -27273042329619L)
      );
   }
}
