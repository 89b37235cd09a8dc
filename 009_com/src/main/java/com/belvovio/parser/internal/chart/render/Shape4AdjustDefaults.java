/*
 * Creates a new ChartDefaultsTable on every call from literal tables: four adjust values named
 * adj1 to adj4, thirty named axis entries, four point entries, four legend entries, one format
 * entry and two range entries. Nothing is cached or shared, so each caller receives its own
 * freshly built arrays and objects, and changing one result leaves every other result untouched.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Holds no state; its only member is the static factory below.
 */
class Shape4AdjustDefaults
{
	/**
	 * Reads no input, so every call yields tables with identical contents. The three axis entries
	 * whose last flag is true, 3cd4, cd2 and cd4, close the axis list. Each of the four legend
	 * entries carries Long.MAX_VALUE in exactly one group of three slots, either the second to
	 * fourth or the fifth to seventh, and concrete values in the other group.
	 */
	public static ChartDefaultsTable createDefaults()
	{
		// The arguments bind by position, as do the values inside each entry, so the order of the
		// six arrays and of the two trailing RangeDefault values must be kept. In the single
		// format entry, the byte array holds 33 values (a leading 1, thirty-one 2s and a closing
		// 0), and the long array holds 64 values, twice the 32 nonzero bytes.
		return new ChartDefaultsTable(
			new SeriesDefault[]
		{
			new SeriesDefault("adj1", 18515L),
			new SeriesDefault("adj2", 18515L),
			new SeriesDefault("adj3", 18515L),
			new SeriesDefault("adj4", 48123L)
		},
			new AxisDefault[]
		{
			new AxisDefault("a2", (byte)11, 0L, 27273042316902L , 50000L , false),
			new AxisDefault("maxAdj1", (byte)0, -27273042329612L , 2L, 1L, false),
			new AxisDefault("a1", (byte)11, 0L, 27273042316901L , -27273042329613L , false),
			new AxisDefault("maxAdj3", (byte)1, 50000L , 0L, -27273042329612L , false),
			new AxisDefault("a3", (byte)11, 0L, 27273042316903L , -27273042329615L , false),
			new AxisDefault("q2", (byte)0, -27273042329616L , 2L, 1L, false),
			new AxisDefault("maxAdj4", (byte)1, 100000L , 0L, -27273042329617L , false),
			new AxisDefault("a4", (byte)11, -27273042329614L , 27273042316904L , -27273042329618L , false),
			new AxisDefault("dx2", (byte)0, -27273042329604L , -27273042329612L , 100000L , false),
			new AxisDefault("dx3", (byte)0, -27273042329604L , -27273042329614L , 200000L , false),
			new AxisDefault("ah", (byte)0, -27273042329604L , -27273042329616L , 100000L , false),
			new AxisDefault("dx1", (byte)0, -27273042329602L , -27273042329619L , 200000L , false),
			new AxisDefault("dy1", (byte)0, -27273042329603L , -27273042329619L , 200000L , false),
			new AxisDefault("x8", (byte)1, -27273042329610L , 0L, -27273042329622L , false),
			new AxisDefault("x2", (byte)1, -27273042329606L , 0L, -27273042329623L , false),
			new AxisDefault("x7", (byte)1, -27273042329606L , -27273042329623L , 0L, false),
			new AxisDefault("x3", (byte)1, -27273042329606L , 0L, -27273042329620L , false),
			new AxisDefault("x6", (byte)1, -27273042329606L , -27273042329620L , 0L, false),
			new AxisDefault("x4", (byte)1, -27273042329606L , 0L, -27273042329621L , false),
			new AxisDefault("x5", (byte)1, -27273042329606L , -27273042329621L , 0L, false),
			new AxisDefault("y8", (byte)1, -27273042329611L , 0L, -27273042329622L , false),
			new AxisDefault("y2", (byte)1, -27273042329607L , 0L, -27273042329624L , false),
			new AxisDefault("y7", (byte)1, -27273042329607L , -27273042329624L , 0L, false),
			new AxisDefault("y3", (byte)1, -27273042329607L , 0L, -27273042329620L , false),
			new AxisDefault("y6", (byte)1, -27273042329607L , -27273042329620L , 0L, false),
			new AxisDefault("y4", (byte)1, -27273042329607L , 0L, -27273042329621L , false),
			new AxisDefault("y5", (byte)1, -27273042329607L , -27273042329621L , 0L, false),
			new AxisDefault("3cd4", (byte)0, -27273042329601L , 3L, 4L, true),
			new AxisDefault("cd2", (byte)0, -27273042329601L , 1L, 2L, true),
			new AxisDefault("cd4", (byte)0, -27273042329601L , 1L, 4L, true)
		},
			new PointDefault[]
		{
			new PointDefault(-27273042329606L, -27273042329609L, -27273042329639L),
			new PointDefault(-27273042329608L, -27273042329607L, -27273042329640L),
			new PointDefault(-27273042329606L, -27273042329611L, -27273042329641L),
			new PointDefault(-27273042329610L, -27273042329607L, 0L)
		},
			new LegendDefault[]
		{
			new LegendDefault(false, 27273042316901L, 0L, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329630L, -27273042329622L),
			new LegendDefault(false, 27273042316902L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329628L, -27273042329609L),
			new LegendDefault(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, -27273042329615L, -27273042329610L, -27273042329622L),
			new LegendDefault(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316904L, -27273042329614L, -27273042329618L, -27273042329608L, -27273042329633L)
		},
			new ChartFormatDefault[]
		{
			new ChartFormatDefault(new byte[]
			{
				1,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				0
			}, new long[]
			{
				-27273042329608L, -27273042329607L, -27273042329622L, -27273042329635L, -27273042329622L, -27273042329637L, -27273042329626L,
				-27273042329637L, -27273042329626L, -27273042329633L, -27273042329630L, -27273042329633L, -27273042329630L, -27273042329622L,
				-27273042329628L, -27273042329622L, -27273042329606L, -27273042329609L, -27273042329629L, -27273042329622L,
				-27273042329631L, -27273042329622L, -27273042329631L, -27273042329633L, -27273042329627L, -27273042329633L,
				-27273042329627L, -27273042329637L, -27273042329625L, -27273042329637L, -27273042329625L, -27273042329635L,
				-27273042329610L, -27273042329607L, -27273042329625L, -27273042329636L, -27273042329625L, -27273042329638L,
				-27273042329627L, -27273042329638L, -27273042329627L, -27273042329634L, -27273042329631L, -27273042329634L,
				-27273042329631L, -27273042329632L, -27273042329629L, -27273042329632L, -27273042329606L, -27273042329611L,
				-27273042329628L, -27273042329632L, -27273042329630L, -27273042329632L, -27273042329630L, -27273042329634L,
				-27273042329626L, -27273042329634L, -27273042329626L, -27273042329638L, -27273042329622L, -27273042329638L,
				-27273042329622L, -27273042329636L
			}, 0L, 0L, (byte)1, true, true)
		},
			new RangeDefault(-27273042329626L , -27273042329633L ),
			new RangeDefault(-27273042329627L , -27273042329634L )
			);
	}
}
