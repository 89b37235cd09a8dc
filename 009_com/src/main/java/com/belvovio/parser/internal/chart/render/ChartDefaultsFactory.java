/*
 * Builds one fixed table of chart defaults from literal data: an empty series list, 22 named axis
 * entries, four point entries, null for the fourth argument, four format entries and two range
 * entries. createDefaults reads no input and no state, so every call returns a new table with new
 * arrays built from the same constants.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Builds the ChartDefaultsTable.
 */
class ChartDefaultsFactory
{
    /**
     * Axis entries with a 0 byte carry two small positive numbers after the long constant, for
     * example 3 and 8 for "dx2" or 11 and 16 for "g17". Entries with a 1 byte carry one negative
     * constant and one 0 in the last two slots, in either order: "g9" has the 0 fourth and "g10"
     * has it fifth. Only the last three entries, "cd4", "cd2" and "3cd4", pass true as the final
     * flag.
     */
    public static ChartDefaultsTable createDefaults()
    {
        // In each of the four format entries, the long array holds exactly two values for every 1
        // or 2 in the byte array and none for a 0. The first has ten such bytes and twenty longs,
        // the second six and twelve, the third twelve and twenty-four, and the fourth four and
        // eight. The fourth entry's longs repeat the first eight of the first entry, and the two
        // range entries repeat that entry's first and third pairs. Only the third and fourth
        // entries set the first boolean, and only the fourth sets the second.
        return new ChartDefaultsTable(new SeriesDefault[]{},
                new AxisDefault[]{new AxisDefault("dx2", (byte)0, -27273042329604L, 3L, 8L, false),
                        new AxisDefault("g9", (byte)1, -27273042329607L, 0L, -27273042329612L, false),
                        new AxisDefault("g10", (byte)1, -27273042329607L, -27273042329612L, 0L, false),
                        new AxisDefault("g11", (byte)1, -27273042329606L, 0L, -27273042329612L, false),
                        new AxisDefault("g12", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
                        new AxisDefault("g13", (byte)0, -27273042329604L, 3L, 4L, false),
                        new AxisDefault("g14", (byte)0, -27273042329617L, 1L, 8L, false),
                        new AxisDefault("g15", (byte)0, -27273042329617L, 5L, 16L, false),
                        new AxisDefault("g16", (byte)0, -27273042329617L, 5L, 8L, false),
                        new AxisDefault("g17", (byte)0, -27273042329617L, 11L, 16L, false),
                        new AxisDefault("g18", (byte)0, -27273042329617L, 3L, 4L, false),
                        new AxisDefault("g19", (byte)0, -27273042329617L, 7L, 8L, false),
                        new AxisDefault("g20", (byte)1, -27273042329613L, -27273042329618L, 0L, false),
                        new AxisDefault("g21", (byte)1, -27273042329613L, -27273042329619L, 0L, false),
                        new AxisDefault("g22", (byte)1, -27273042329613L, -27273042329621L, 0L, false),
                        new AxisDefault("g23", (byte)1, -27273042329613L, -27273042329623L, 0L, false),
                        new AxisDefault("g24", (byte)1, -27273042329615L, -27273042329619L, 0L, false),
                        new AxisDefault("g25", (byte)1, -27273042329615L, -27273042329620L, 0L, false),
                        new AxisDefault("g26", (byte)1, -27273042329615L, -27273042329622L, 0L, false),
                        new AxisDefault("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                        new AxisDefault("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new AxisDefault("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)},
                new PointDefault[]{new PointDefault(-27273042329610L, -27273042329607L, 0L),
                        new PointDefault(-27273042329606L, -27273042329611L, -27273042329631L),
                        new PointDefault(-27273042329608L, -27273042329607L, -27273042329632L),
                        new PointDefault(-27273042329606L, -27273042329609L, -27273042329633L)},
                null, new ChartFormatDefault[]{new ChartFormatDefault(
                        new byte[]{1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 2, 0}, new long[]{-27273042329608L, -27273042329609L,
                                -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L,
                                -27273042329611L, -27273042329615L, -27273042329625L, -27273042329615L, -27273042329626L,
                                -27273042329628L, -27273042329626L, -27273042329629L, -27273042329614L, -27273042329629L,
                                -27273042329613L, -27273042329628L, -27273042329625L},
                        0L, 0L, (byte)1, false, false),
                        new ChartFormatDefault(new byte[]{1, 2, 2, 2, 2, 2, 0},
                                new long[]{-27273042329615L, -27273042329625L, -27273042329615L, -27273042329626L,
                                        -27273042329628L, -27273042329626L, -27273042329629L, -27273042329614L,
                                        -27273042329629L, -27273042329613L, -27273042329628L, -27273042329625L},
                                0L, 0L, (byte)4, false, false),
                        new ChartFormatDefault(
                                new byte[]{1, 2, 2, 2, 2, 2, 0, 1, 2, 1, 2, 1, 2}, new long[]{-27273042329615L,
                                        -27273042329625L, -27273042329628L, -27273042329625L, -27273042329629L,
                                        -27273042329613L, -27273042329629L, -27273042329614L, -27273042329628L,
                                        -27273042329626L, -27273042329615L, -27273042329626L, -27273042329630L,
                                        -27273042329625L, -27273042329616L, -27273042329624L, -27273042329630L,
                                        -27273042329607L, -27273042329616L, -27273042329607L, -27273042329630L,
                                        -27273042329626L, -27273042329616L, -27273042329627L},
                                0L, 0L, (byte)0, true, false),
                        new ChartFormatDefault(new byte[]{1, 2, 2, 2, 0},
                                new long[]{-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L,
                                        -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L}, 0L,
                                0L, (byte)0, true, true)},
                new RangeDefault(-27273042329608L, -27273042329609L), new RangeDefault(-27273042329610L, -27273042329611L));
    }
}
