/*
 * Supplies one fixed geometry definition as a LongMath object built entirely from constants. It
 * holds an empty adjust-value array, seven named formula tokens, sixteen arcs, a null argument,
 * four path segment groups and two points. Nothing is computed, and each call constructs the whole
 * structure anew, so changing one returned object does not affect later ones.
 */
package com.belvovio.parser.internal.chart.render;

class PresetGeometryDefinitions {
    /**
     * The large negative long constants recur across the tokens, arcs, paths and the two points. A
     * value changed in one place no longer matches its other uses.
     */
    public static LongMath createPresetDefinition() {
        // The arguments are positional: adjust values, formula tokens, arcs, the null slot, paths,
        // then two GeometryPoint values. Each token takes a name, a byte, three long operands and
        // a flag. The flag is true only for cd2, 3cd4 and cd4, which pair -27273042329601L with
        // the small operands 1 and 2, 3 and 4, and 1 and 4. Each path uses the command bytes 1, 2,
        // 2, 2, 0 with eight long operands and the same trailing arguments 0, 0, 1, true, true.
        return new LongMath(
                new AdjustValue[]{},
                new FormulaToken[]{
                        new FormulaToken("md", (byte)10, -27273042329602L, -27273042329603L, 0, false),
                        new FormulaToken("dx", (byte)0, 1, -27273042329612L, 20, false),
                        new FormulaToken("y1", (byte)1, 0, -27273042329611L, -27273042329613L, false),
                        new FormulaToken("x1", (byte)1, 0, -27273042329610L, -27273042329613L, false),
                        new FormulaToken("cd2", (byte)0, -27273042329601L, 1, 2, true),
                        new FormulaToken("3cd4", (byte)0, -27273042329601L, 3, 4, true),
                        new FormulaToken("cd4", (byte)0, -27273042329601L, 1, 4, true)
                },
                // arcs
                new GeometryArc[]{
                        new GeometryArc(-27273042329608L, -27273042329609L, -27273042329616L),
                        new GeometryArc(-27273042329608L, -27273042329613L, -27273042329616L),
                        new GeometryArc(-27273042329608L, -27273042329614L, -27273042329616L),
                        new GeometryArc(-27273042329608L, -27273042329611L, -27273042329616L),
                        new GeometryArc(-27273042329613L, -27273042329613L, -27273042329616L),
                        new GeometryArc(-27273042329613L, -27273042329615L, -27273042329616L),
                        new GeometryArc(-27273042329613L, -27273042329609L, -27273042329617L),
                        new GeometryArc(-27273042329615L, -27273042329609L, -27273042329617L),
                        new GeometryArc(-27273042329613L, -27273042329611L, -27273042329618L),
                        new GeometryArc(-27273042329615L, -27273042329611L, -27273042329618L),
                        new GeometryArc(-27273042329610L, -27273042329609L, 0L),
                        new GeometryArc(-27273042329610L, -27273042329613L, 0L),
                        new GeometryArc(-27273042329610L, -27273042329614L, 0L),
                        new GeometryArc(-27273042329610L, -27273042329611L, 0L),
                        new GeometryArc(-27273042329615L, -27273042329613L, 0L),
                        new GeometryArc(-27273042329615L, -27273042329614L, 0L)
                },
                null,
                // paths
                new GeometryPathSegments[]{
                        new GeometryPathSegments(
                                new byte[]{1, 2, 2, 2, 0},
                                new long[]{-27273042329608L, -27273042329609L, -27273042329613L, -27273042329609L, -27273042329613L, -27273042329613L, -27273042329608L, -27273042329613L},
                                0, 0, (byte)1, true, true),
                        new GeometryPathSegments(
                                new byte[]{1, 2, 2, 2, 0},
                                new long[]{-27273042329608L, -27273042329614L, -27273042329613L, -27273042329614L, -27273042329613L, -27273042329611L, -27273042329608L, -27273042329611L},
                                0, 0, (byte)1, true, true),
                        new GeometryPathSegments(
                                new byte[]{1, 2, 2, 2, 0},
                                new long[]{-27273042329615L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329613L, -27273042329615L, -27273042329613L},
                                0, 0, (byte)1, true, true),
                        new GeometryPathSegments(
                                new byte[]{1, 2, 2, 2, 0},
                                new long[]{-27273042329615L, -27273042329614L, -27273042329610L, -27273042329614L, -27273042329610L, -27273042329611L, -27273042329615L, -27273042329611L},
                                0, 0, (byte)1, true, true)
                },
                new GeometryPoint(-27273042329613L, -27273042329613L),
                new GeometryPoint(-27273042329615L, -27273042329614L)
        );
    }
}
