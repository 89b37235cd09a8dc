/*
 * Supplies a second fixed preset geometry as a LongMath built from constant tables: three
 * adjustment defaults, axis entries, four arcs, three legend entries, one chart format entry and
 * two points. Each call builds new arrays and a new LongMath, and every value is a literal, so the
 * result depends on no input or state.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Has no state; its single static factory is its only member.
 */
class PresetGeometryTwo {
    /**
     * Three adjustment defaults, adj1, adj2 and adj3, all 25000, come first. They are followed by
     * 24 axis entries using codes 0, 1 and 11. Only the last three entries, with the operand pairs
     * 3 and 4, 1 and 2, and 1 and 4, are flagged true.
     */
    public static LongMath createGeometry() {
        // The three code-11 entries, a2, a1 and a3, start with operand 0 and take 27273042316902,
        // 27273042316901 and 27273042316903 as their second operand. In the legend entries,
        // Long.MAX_VALUE fills the fourth to sixth of the six middle slots in the first two
        // entries and the first three slots in the third entry. The single chart format entry has
        // 18 codes (a 1, sixteen 2s and a closing 0) and 34 operands, twice its 17 nonzero codes.
        // Its trailing values are 0, 0, code 1 and two true flags. Only the last arc has 0 as its
        // third operand.
        return new LongMath(
                new SeriesDefault[]
                {
                        new SeriesDefault("adj1", 25000L),
                        new SeriesDefault("adj2", 25000L),
                        new SeriesDefault("adj3", 25000L)
                },
                new AxisDefault[]
                {
                        new AxisDefault("a2", (byte)11, 0L, 27273042316902L, 50000L, false),
                        new AxisDefault("maxAdj1", (byte)0, -27273042329612L, 2L, 1L, false),
                        new AxisDefault("a1", (byte)11, 0L, 27273042316901L, -27273042329613L, false),
                        new AxisDefault("q1", (byte)1, 100000L, 0L, -27273042329613L, false),
                        new AxisDefault("maxAdj3", (byte)0, -27273042329615L, 1L, 2L, false),
                        new AxisDefault("a3", (byte)11, 0L, 27273042316903L, -27273042329616L, false),
                        new AxisDefault("x1", (byte)0, -27273042329604L, -27273042329617L, 100000L, false),
                        new AxisDefault("dx2", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
                        new AxisDefault("x2", (byte)1, -27273042329606L, 0L, -27273042329619L, false),
                        new AxisDefault("x5", (byte)1, -27273042329606L, -27273042329619L, 0L, false),
                        new AxisDefault("dx3", (byte)0, -27273042329604L, -27273042329614L, 200000L, false),
                        new AxisDefault("x3", (byte)1, -27273042329606L, 0L, -27273042329622L, false),
                        new AxisDefault("x4", (byte)1, -27273042329606L, -27273042329622L, 0L, false),
                        new AxisDefault("x6", (byte)1, -27273042329610L, 0L, -27273042329618L, false),
                        new AxisDefault("dy2", (byte)0, -27273042329604L, -27273042329612L, 50000L, false),
                        new AxisDefault("y2", (byte)1, -27273042329611L, 0L, -27273042329626L, false),
                        new AxisDefault("y4", (byte)1, -27273042329611L, 0L, -27273042329619L, false),
                        new AxisDefault("y3", (byte)1, -27273042329628L, 0L, -27273042329622L, false),
                        new AxisDefault("y5", (byte)1, -27273042329628L, -27273042329622L, 0L, false),
                        new AxisDefault("il", (byte)0, -27273042329622L, -27273042329618L, -27273042329619L, false),
                        new AxisDefault("ir", (byte)1, -27273042329610L, 0L, -27273042329631L, false),
                        new AxisDefault("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                        new AxisDefault("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new AxisDefault("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
                },
                new GeometryArc[]
                {
                        new GeometryArc(-27273042329606L, -27273042329609L, -27273042329633L),
                        new GeometryArc(-27273042329608L, -27273042329628L, -27273042329634L),
                        new GeometryArc(-27273042329606L, -27273042329630L, -27273042329635L),
                        new GeometryArc(-27273042329610L, -27273042329628L, 0L)
                },
                new LegendDefault[]
                {
                        new LegendDefault(false, 27273042316901L, 0L, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329623L, -27273042329618L),
                        new LegendDefault(false, 27273042316902L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329620L, -27273042329609L),
                        new LegendDefault(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, -27273042329616L, -27273042329610L, -27273042329618L)
                },
                new ChartFormatDefault[]
                {
                        new ChartFormatDefault(new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329608L, -27273042329628L, -27273042329618L, -27273042329627L, -27273042329618L, -27273042329629L, -27273042329623L, -27273042329629L, -27273042329623L, -27273042329618L, -27273042329620L, -27273042329618L, -27273042329606L, -27273042329609L, -27273042329621L, -27273042329618L, -27273042329624L, -27273042329618L, -27273042329624L, -27273042329629L, -27273042329625L, -27273042329629L, -27273042329625L, -27273042329627L, -27273042329610L, -27273042329628L, -27273042329625L, -27273042329611L, -27273042329625L, -27273042329630L, -27273042329618L, -27273042329630L, -27273042329618L, -27273042329611L }, 0L, 0L, (byte)1, true, true)
                },
                new GeometryPoint(-27273042329631L, -27273042329629L),
                new GeometryPoint(-27273042329632L, -27273042329630L));
    }
}
