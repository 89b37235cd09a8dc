/*
 * Builds a fixed chart defaults table from literal values: an empty series array, seven axis
 * entries, four point entries, a null fourth argument, one format entry and two range entries.
 * Each call to createDefaultSchema constructs a new table and new arrays rather than returning a
 * shared instance.
 */
package com.belvovio.parser.internal.chart.render;

class DefaultSchemaFactory
{
	public static ChartDefaultsTable createDefaultSchema()
	{
		// Arguments are positional, so the entries must not be reordered without checking the
		// table's constructor; among the axis entries only the first two pass false as their final
		// flag.
		return new ChartDefaultsTable(
			new SeriesDefault[] { },
			new AxisDefault[]
			{
				new AxisDefault(
					"ir",
					(byte)0,
					-27273042329602L,
					3L,
					4L,
					false),
				new AxisDefault(
					"ib",
					(byte)0,
					-27273042329603L,
					3L,
					4L,
					false),
				new AxisDefault(
					"3cd4",
					(byte)0,
					-27273042329601L,
					3L,
					4L,
					true),
				new AxisDefault(
					"cd2",
					(byte)0,
					-27273042329601L,
					1L,
					2L,
					true),
				new AxisDefault(
					"cd4",
					(byte)0,
					-27273042329601L,
					1L,
					4L,
					true),
				new AxisDefault(
					"wd4",
					(byte)0,
					-27273042329602L,
					1L,
					4L,
					true),
				new AxisDefault(
					"hd4",
					(byte)0,
					-27273042329603L,
					1L,
					4L,
					true),
			},
			new PointDefault[]
			{
				new PointDefault(
					-27273042329606L,
					-27273042329609L,
					-27273042329614L),
				new PointDefault(
					-27273042329608L,
					-27273042329607L,
					-27273042329615L),
				new PointDefault(
					-27273042329606L,
					-27273042329611L,
					-27273042329616L),
				new PointDefault(
					-27273042329610L,
					-27273042329607L,
					0L)
			},
			null,
			new ChartFormatDefault[]
			{
				new ChartFormatDefault(new byte[] { 1, 2, 2, 2, 0 }, new long[] { 0L, 1L, 1L, 0L, 2L, 1L, 1L, 2L }, 2L, 2L, (byte)1, true, true),
			},
			new RangeDefault(-27273042329617L,
				-27273042329618L),
			new RangeDefault(-27273042329612L,
				-27273042329613L)
			);
	}

}
