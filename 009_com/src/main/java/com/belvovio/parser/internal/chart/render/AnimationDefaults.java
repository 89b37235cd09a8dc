/*
 * Builds a default chart table from constant data: an empty series array, seven axis entries, four
 * point entries, a null fourth slot, a single format entry and two range pairs, all passed to one
 * ChartDefaultsTable constructor.
 */
package com.belvovio.parser.internal.chart.render;

class AnimationDefaults
{
    /**
     * Each call allocates new arrays and a new table, so a change one caller makes to its result
     * does not reach another caller's result.
     */
    public static ChartDefaultsTable createDefaults()
    {
        // The arguments are positional, so their order must match the constructor; the fourth slot
        // is passed as null rather than as an empty array like the series slot.
        return new ChartDefaultsTable(
            new SeriesDefault[] {
            },

            new AxisDefault[] {
                new AxisDefault("y2", (byte)0, -27273042329603L, 9L, 10L, false),
                new AxisDefault("ib", (byte)0, -27273042329603L, 4L, 5L, false),
                new AxisDefault("hd10", (byte)0, -27273042329603L, 1L, 10L, true),
                new AxisDefault("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                new AxisDefault("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new AxisDefault("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                new AxisDefault("hd5", (byte)0, -27273042329603L, 1L, 5L, true)
            },

            new PointDefault[] {
                new PointDefault(-27273042329606L, -27273042329614L, -27273042329615L),
                new PointDefault(-27273042329608L, -27273042329607L, -27273042329616L),
                new PointDefault(-27273042329606L, -27273042329612L, -27273042329617L),
                new PointDefault(-27273042329610L, -27273042329607L, 0L)
            },

            null,

            new ChartFormatDefault[] {
                new ChartFormatDefault(
                    new byte[] { 1, 3, 3, 2, 3, 3, 0 },
                    new long[] {
                        0L, 2L, 5L, 2L, -27273042329616L, -10800000L,
                        5L, 2L, -27273042329616L, -27273042329616L, 20L, 18L,
                        5L, 2L, 0L, -10800000L, 5L, 2L,
                        0L, -27273042329616L
                    },
                    20L, 20L, (byte)1, true, true
                )
            },

            new RangeDefault(-27273042329608L, -27273042329618L),

            new RangeDefault(-27273042329610L, -27273042329613L)
        );
    }
}
