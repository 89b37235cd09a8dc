/*
 * Supplies one fixed preset geometry as a LongMath built from constant tables: named adjustment
 * defaults, axis entries, arcs, legend entries, chart format entries and two points. Each call to
 * createGeometry builds new arrays and a new LongMath, so two calls never return the same
 * instance.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Has no state; its single static method is its only member.
 */
class PresetGeometryOne{
           
        /**
         * Every value is a literal, so the result depends on no input or state. Of the four arcs,
         * only the first has 0 as its third operand.
         */
        public static LongMath createGeometry() {
            // All eleven axis entries use code 0. The first eight differ only in name, in a first
            // operand that alternates between two constants, and in a second operand that steps
            // from 27273042316901 to 27273042316908. The last three are the only entries flagged
            // true and carry the operand pairs 1 and 4, 1 and 2, and 3 and 4. All four legend
            // entries hold the bounds -2147483647 and 2147483647 in their second, third, fifth and
            // sixth slots. In each chart format entry the operand count is twice the number of
            // nonzero codes: codes 1,2,2,2,0 and codes 1,2,2,2 each take eight operands.
            return new LongMath(
                new SeriesDefault[]
                {
                    new SeriesDefault("adj1", 18750L),
                    new SeriesDefault("adj2", -8333L),
                    new SeriesDefault("adj3", 18750L),
                    new SeriesDefault("adj4", -16667L),
                    new SeriesDefault("adj5", 100000L),
                    new SeriesDefault("adj6", -16667L),
                    new SeriesDefault("adj7", 112963L),
                    new SeriesDefault("adj8", -8333L)
                },
                new AxisDefault[]
                {
                    new AxisDefault("y1", (byte)0, -27273042329603L, 27273042316901L, 100000L, false),
                    new AxisDefault("x1", (byte)0, -27273042329602L, 27273042316902L, 100000L, false),
                    new AxisDefault("y2", (byte)0, -27273042329603L, 27273042316903L, 100000L, false),
                    new AxisDefault("x2", (byte)0, -27273042329602L, 27273042316904L, 100000L, false),
                    new AxisDefault("y3", (byte)0, -27273042329603L, 27273042316905L, 100000L, false),
                    new AxisDefault("x3", (byte)0, -27273042329602L, 27273042316906L, 100000L, false),
                    new AxisDefault("y4", (byte)0, -27273042329603L, 27273042316907L, 100000L, false),
                    new AxisDefault("x4", (byte)0, -27273042329602L, 27273042316908L, 100000L, false),
                    new AxisDefault("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                    new AxisDefault("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                    new AxisDefault("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
                },
                new GeometryArc[]
                {
                    new GeometryArc(-27273042329610L, -27273042329607L, 0L),
                    new GeometryArc(-27273042329606L, -27273042329611L, -27273042329620L),
                    new GeometryArc(-27273042329608L, -27273042329607L, -27273042329621L),
                    new GeometryArc(-27273042329606L, -27273042329609L, -27273042329622L)
                },
                new LegendDefault[]
                {
                    new LegendDefault(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L, -2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
                    new LegendDefault(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L, -2147483647L, 2147483647L, -27273042329615L, -27273042329614L),
                    new LegendDefault(false, 27273042316906L, -2147483647L, 2147483647L, 27273042316905L, -2147483647L, 2147483647L, -27273042329617L, -27273042329616L),
                    new LegendDefault(false, 27273042316908L, -2147483647L, 2147483647L, 27273042316907L, -2147483647L, 2147483647L, -27273042329619L, -27273042329618L)
                },
                new ChartFormatDefault[]
                {
                    new ChartFormatDefault(
                        new byte[] { (byte)1, (byte)2, (byte)2, (byte)2, (byte)0 }, 
                        new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L }, 
                        0L, 
                        0L, 
                        (byte)1, 
                        false, 
                        false), 
                    new ChartFormatDefault(
                        new byte[] { (byte)1, (byte)2, (byte)2, (byte)2 }, 
                        new long[] { -27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L, -27273042329617L, -27273042329616L, -27273042329619L, -27273042329618L }, 
                        0L, 
                        0L, 
                        (byte)0, 
                        true, 
                        false)
                },
                new GeometryPoint(-27273042329608L, -27273042329609L),
                new GeometryPoint(-27273042329610L, -27273042329611L));
        }
    

}
