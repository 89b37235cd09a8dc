/*
 * Builds a new ChartDefaultsTable on each createDefaults call from literal tables: one adjust
 * value named adj1, ten named axis entries, four point entries, one legend entry, one format entry
 * and two range entries.
 */
package com.belvovio.parser.internal.chart.render;

class Shape1AdjustDefaults
{
	public static ChartDefaultsTable createDefaults()
	{
		// Arguments bind by position, so reordering the arrays or entries changes what each one
		// feeds. The format entry's byte array has five values and its long array eight, twice the
		// count of its four nonzero bytes. The three axis entries flagged true are the last three:
		// cd4, cd2 and 3cd4.
		return new ChartDefaultsTable(
			new SeriesDefault[]
		{
			new SeriesDefault("adj1", 23520L)
		},
			new AxisDefault[]
		{
			new AxisDefault("a1", (byte)11, 0L, 27273042316901L, 100000L, false),
			new AxisDefault("dy1", (byte)0, -27273042329603L, -27273042329612L, 200000L, false),
			new AxisDefault("dx1", (byte)0, -27273042329602L, 73490L, 200000L, false),
			new AxisDefault("y1", (byte)1, -27273042329607L, 0L, -27273042329613L, false),
			new AxisDefault("y2", (byte)1, -27273042329607L, -27273042329613L, 0L, false),
			new AxisDefault("x1", (byte)1, -27273042329606L, 0L, -27273042329614L, false),
			new AxisDefault("x2", (byte)1, -27273042329606L, -27273042329614L, 0L, false),
			new AxisDefault("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
			new AxisDefault("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
			new AxisDefault("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
		},
			new PointDefault[]
		{
			new PointDefault(-27273042329618L, -27273042329607L, 0L),
			new PointDefault(-27273042329606L, -27273042329616L, -27273042329619L),
			new PointDefault(-27273042329617L, -27273042329607L, -27273042329620L),
			new PointDefault(-27273042329606L, -27273042329615L, -27273042329621L)
		},
			new LegendDefault[]
		{
			new LegendDefault(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 100000L, -27273042329608L, -27273042329615L)
		},
			new ChartFormatDefault[]
		{
			new ChartFormatDefault(new byte[]
			{
				1,
				2,
				2,
				2,
				0
			}, new long[]
			{
				-27273042329617L, -27273042329615L, -27273042329618L, -27273042329615L, -27273042329618L, -27273042329616L, -27273042329617L,
				-27273042329616L
			}, 0L, 0L, (byte)1, true, true)
		},
			new RangeDefault(-27273042329617L , -27273042329615L ),
			new RangeDefault(-27273042329618L , -27273042329616L )
			);
	}
}
