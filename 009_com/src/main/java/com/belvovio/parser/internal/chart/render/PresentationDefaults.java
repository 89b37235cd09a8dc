/*
 * Builds a fixed ChartDefaultsTable with empty series and axis default arrays, null in four other
 * slots, and two ChartFormatDefault entries whose literal arrays and flags are passed through
 * unchanged.
 */
package com.belvovio.parser.internal.chart.render;

class PresentationDefaults
{

	public static ChartDefaultsTable createDefaults()
	{
		return new ChartDefaultsTable(
				new SeriesDefault[] {
					
				},
				new AxisDefault[] {
					
				},
				null, null, new ChartFormatDefault[] {
					new ChartFormatDefault(
							new byte[] { 1, 2, 1, 2 },
							new long[] { 0, 0, 10, 10, 0, 10, 10, 0 },
							10L, 10L,
							((byte)0),
							true,
							false
					),
					new ChartFormatDefault(
							new byte[] { 1, 2, 2, 2, 0 },
							new long[] { 0, 0, 0, 10, 10, 10, 10, 0 },
							10L, 10L,
							((byte)1),
							false,
							true
					)
				},
				null, null
		);
	}

}
