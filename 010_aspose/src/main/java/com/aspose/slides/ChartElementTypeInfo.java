package com.aspose.slides;

import com.aspose.slides.internal.convert.EnumInfo;

/**
 * Name/value table for ChartElementType. Each addConstant name and number must match the constant
 * of the same name there; the values run from 0 to 23 with no gaps.
 */
final class ChartElementTypeInfo extends EnumInfo {
	ChartElementTypeInfo(Class enumType, Class valueType) {
		// The enum and value types are passed to EnumInfo before any constant is added.
		super(enumType, valueType);
		/**
		<p>Chart area</p>
		*/
		addConstant("ChartArea", 0L);

		/**
		<p>Plot area</p>
		*/
		addConstant("PlotArea", 1L);

		/**
		<p>Major grid line</p>
		*/
		addConstant("MajorGridLine", 2L);

		/**
		<p>Minor grid line</p>
		*/
		addConstant("MinorGridLine", 3L);

		/**
		<p>Chart axis</p>
		*/
		addConstant("Axis", 4L);

		/**
		<p>Chart Floor</p>
		*/
		addConstant("Floor", 5L);

		/**
		<p>Chart walls</p>
		*/
		addConstant("Walls", 6L);

		/**
		<p>Series marker</p>
		*/
		addConstant("Marker", 7L);

		/**
		<p>Chart series</p>
		*/
		addConstant("Series", 8L);

		/**
		<p>Chart data point</p>
		*/
		addConstant("ChartPoint", 9L);

		/**
		<p>Chart title</p>
		*/
		addConstant("ChartTitle", 10L);

		/**
		<p>Axis title</p>
		*/
		addConstant("AxisTitle", 11L);

		/**
		<p>Legend</p>
		*/
		addConstant("Legend", 12L);

		/**
		<p>Data table</p>
		*/
		addConstant("DataTable", 13L);

		/**
		<p>Data labels</p>
		*/
		addConstant("DataLabel", 14L);

		/**
		<p>Display units</p>
		*/
		addConstant("DisplayUnit", 15L);

		/**
		<p>Stock up bar</p>
		*/
		addConstant("UpBar", 16L);

		/**
		<p>Stock down bar</p>
		*/
		addConstant("DownBar", 17L);

		/**
		<p>Error bars</p>
		*/
		addConstant("ErrorBar", 18L);

		/**
		<p>Trendline</p>
		*/
		addConstant("Trendline", 19L);

		/**
		<p>Series line</p>
		*/
		addConstant("SeriesLine", 20L);

		/**
		<p>Leader lines</p>
		*/
		addConstant("LeaderLine", 21L);

		/**
		<p>Drop line</p>
		*/
		addConstant("DropLine", 22L);

		/**
		<p>High low line</p>
		*/
		addConstant("HighLowLine", 23L);
	}
}
