/*
 * Builds one fixed LongMath description entirely from literal tables held in code. The tables are
 * an empty AdjustValue array, a list of named FormulaToken entries, four GeometryArc entries, a
 * null argument, five GeometryPathSegments groups and two GeometryPoint values. Nothing is read
 * from input and no state is kept between calls. Each call therefore yields the same content in
 * freshly allocated arrays and objects, so a caller that changes the returned object affects only
 * that instance.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Has no fields and is never instantiated here; its single static method is all of its behavior.
 */
class PresetGeometryFactory {
    /**
     * Returns a newly constructed LongMath on every call. There are no parameters, so nothing here
     * branches or fails beyond what the constructors themselves do. Each FormulaToken carries a
     * name, a byte selector (only 0 or 1 in this table), three long operands and a flag. The flag
     * is true only for the last three tokens, cd4, cd2 and 3cd4, and false for the other 22
     * tokens.
     */
    public static LongMath buildGeometryTable() {
        // Each path group passes a byte array and a long array, then two zero longs, a byte (1, 4,
        // 2, 0, 0 in order) and two booleans. The first boolean is true only for the last two
        // groups, and the second only for the last group. The last group's long array repeats the
        // first eight values of the first group. The two GeometryPoint arguments reuse the first
        // and third of those coordinate pairs. The second and fourth groups share one byte array.
        // The fourth group's long array is the second group's first six values followed by the
        // whole of the third group's array.
        return new LongMath(
            new AdjustValue[0],
            new FormulaToken[]{
                new FormulaToken("dx2", (byte) 0, -27273042329604L, 3L, 8L, false),
                new FormulaToken("g9", (byte) 1, -27273042329607L, 0L, -27273042329612L, false),
                new FormulaToken("g11", (byte) 1, -27273042329606L, 0L, -27273042329612L, false),
                new FormulaToken("g13", (byte) 0, -27273042329604L, 3L, 4L, false),
                new FormulaToken("g14", (byte) 0, -27273042329615L, 1L, 32L, false),
                new FormulaToken("g17", (byte) 0, -27273042329615L, 5L, 16L, false),
                new FormulaToken("g18", (byte) 0, -27273042329615L, 3L, 8L, false),
                new FormulaToken("g19", (byte) 0, -27273042329615L, 13L, 32L, false),
                new FormulaToken("g20", (byte) 0, -27273042329615L, 19L, 32L, false),
                new FormulaToken("g22", (byte) 0, -27273042329615L, 11L, 16L, false),
                new FormulaToken("g23", (byte) 0, -27273042329615L, 13L, 16L, false),
                new FormulaToken("g24", (byte) 0, -27273042329615L, 7L, 8L, false),
                new FormulaToken("g25", (byte) 1, -27273042329613L, -27273042329616L, 0L, false),
                new FormulaToken("g28", (byte) 1, -27273042329613L, -27273042329617L, 0L, false),
                new FormulaToken("g29", (byte) 1, -27273042329613L, -27273042329618L, 0L, false),
                new FormulaToken("g30", (byte) 1, -27273042329613L, -27273042329622L, 0L, false),
                new FormulaToken("g31", (byte) 1, -27273042329613L, -27273042329623L, 0L, false),
                new FormulaToken("g32", (byte) 1, -27273042329614L, -27273042329617L, 0L, false),
                new FormulaToken("g34", (byte) 1, -27273042329614L, -27273042329619L, 0L, false),
                new FormulaToken("g35", (byte) 1, -27273042329614L, -27273042329620L, 0L, false),
                new FormulaToken("g37", (byte) 1, -27273042329614L, -27273042329621L, 0L, false),
                new FormulaToken("g38", (byte) 0, -27273042329615L, 3L, 32L, false),
                new FormulaToken("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new FormulaToken("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new FormulaToken("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
            },
            new GeometryArc[]{
                new GeometryArc(-27273042329610L, -27273042329607L, 0L),
                new GeometryArc(-27273042329606L, -27273042329611L, -27273042329634L),
                new GeometryArc(-27273042329608L, -27273042329607L, -27273042329635L),
                new GeometryArc(-27273042329606L, -27273042329609L, -27273042329636L)
            },
            null,
            new GeometryPathSegments[]{
                new GeometryPathSegments(
                    new byte[]{ 1, 2, 2, 2, 0, 1, 3, 0 },
                    new long[]{ -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329606L, -27273042329613L, -27273042329612L, -27273042329612L, -27273042329636L, 21600000L },
                    0L,
                    0L,
                    (byte)1,
                    false,
                    false),
                new GeometryPathSegments(
                    new byte[]{ 1, 3, 0, 1, 3, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
                    new long[]{ -27273042329606L, -27273042329613L, -27273042329612L, -27273042329612L, -27273042329636L, 21600000L, -27273042329606L, -27273042329624L, -27273042329633L, -27273042329633L, -27273042329636L, 21600000L, -27273042329629L, -27273042329625L, -27273042329629L, -27273042329626L, -27273042329630L, -27273042329626L, -27273042329630L, -27273042329627L, -27273042329629L, -27273042329627L, -27273042329629L, -27273042329628L, -27273042329632L, -27273042329628L, -27273042329632L, -27273042329627L, -27273042329631L, -27273042329627L, -27273042329631L, -27273042329625L },
                    0L,
                    0L,
                    (byte)4,
                    false,
                    false),
                new GeometryPathSegments(
                    new byte[]{ 1, 3, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
                    new long[]{ -27273042329606L, -27273042329624L, -27273042329633L, -27273042329633L, -27273042329636L, 21600000L, -27273042329629L, -27273042329625L, -27273042329631L, -27273042329625L, -27273042329631L, -27273042329627L, -27273042329632L, -27273042329627L, -27273042329632L, -27273042329628L, -27273042329629L, -27273042329628L, -27273042329629L, -27273042329627L, -27273042329630L, -27273042329627L, -27273042329630L, -27273042329626L, -27273042329629L, -27273042329626L },
                    0L,
                    0L,
                    (byte)2,
                    false,
                    false),
                new GeometryPathSegments(
                    new byte[]{ 1, 3, 0, 1, 3, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
                    new long[]{ -27273042329606L, -27273042329613L, -27273042329612L, -27273042329612L, -27273042329636L, 21600000L, -27273042329606L, -27273042329624L, -27273042329633L, -27273042329633L, -27273042329636L, 21600000L, -27273042329629L, -27273042329625L, -27273042329631L, -27273042329625L, -27273042329631L, -27273042329627L, -27273042329632L, -27273042329627L, -27273042329632L, -27273042329628L, -27273042329629L, -27273042329628L, -27273042329629L, -27273042329627L, -27273042329630L, -27273042329627L, -27273042329630L, -27273042329626L, -27273042329629L, -27273042329626L },
                    0L,
                    0L,
                    (byte)0,
                    true,
                    false),
                new GeometryPathSegments(
                    new byte[]{ 1, 2, 2, 2, 0 },
                    new long[]{ -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L },
                    0L,
                    0L,
                    (byte)0,
                    true,
                    true)
            },
            new GeometryPoint(-27273042329608L, -27273042329609L),
            new GeometryPoint(-27273042329610L, -27273042329611L));
    }
}
