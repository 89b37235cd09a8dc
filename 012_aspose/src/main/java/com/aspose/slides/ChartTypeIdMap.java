/*
 * Maps chart type names to consecutive numeric ids from 0 to 52, with one addValue call per name,
 * all made in the constructor after the superclass is set up with the key and value classes passed
 * in. The table is grouped by chart family: area, line, stock, radar, scatter, pie and doughnut,
 * flat bars, 3D bars, of-pie, surface and bubble. Each id is fixed by its position in this list,
 * so inserting or reordering an entry changes the id of every entry after it.
 */
package com.aspose.slides;

final class ChartTypeIdMap extends com.aspose.slides.internal.system.EnumValueMap
{

	ChartTypeIdMap(Class tkey, Class tvalue)
	{
		super(tkey, tvalue);
		addValue("AreaChart_Area", 0l);
		addValue("AreaChart_PercentsStackedArea", 1l);
		addValue("AreaChart_StackedArea", 2l);
		addValue("AreaChart_Area3D", 3l);
		addValue("AreaChart_StackedArea3D", 4l);
		addValue("AreaChart_PercentsStackedArea3D", 5l);
		addValue("LineChart_Line", 6l);
		addValue("LineChart_StackedLine", 7l);
		addValue("LineChart_PercentsStackedLine", 8l);
		addValue("Line3DChart", 9l);
		// Stock variants take ids 10 to 13; unlike the area, line and bar groups, their names
		// carry no family prefix.
		addValue("StockHighLowClose", 10l);
		addValue("StockOpenHighLowClose", 11l);
		addValue("StockVolumeHighLowClose", 12l);
		addValue("StockVolumeOpenHighLowClose", 13l);
		addValue("RadarChart", 14l);
		addValue("FilledRadarChart", 15l);
		addValue("ScatterStraightMarker", 16l);
		addValue("ScatterSmoothMarker", 17l);
		addValue("PieChart", 18l);
		addValue("Pie3DChart", 19l);
		addValue("DoughnutChart", 20l);
		addValue("BarChart_VertClustered", 21l);
		addValue("BarChart_VertStacked", 22l);
		addValue("BarChart_VertPercentsStacked", 23l);
		addValue("BarChart_HorizClustered", 24l);
		addValue("BarChart_HorizStacked", 25l);
		addValue("BarChart_HorizPercentsStacked", 26l);
		// The 3D bar variants fill ids 27 to 45, with the vertical ones first and then the
		// horizontal ones.
		addValue("Bar3DChart_Vert", 27l);
		addValue("Bar3DChart_VertClustered", 28l);
		addValue("Bar3DChart_VertPercentsStackedColumn3D", 29l);
		addValue("Bar3DChart_VertPercentsStackedCone", 30l);
		addValue("Bar3DChart_VertPercentsStackedCylinder", 31l);
		addValue("Bar3DChart_VertPercentsStackedPyramid", 32l);
		addValue("Bar3DChart_VertStackedColumn3D", 33l);
		addValue("Bar3DChart_VertStackedCone", 34l);
		addValue("Bar3DChart_VertStackedCylinder", 35l);
		addValue("Bar3DChart_VertStackedPyramid", 36l);
		addValue("Bar3DChart_HorizClustered", 37l);
		addValue("Bar3DChart_HorizStackedBar3D", 38l);
		addValue("Bar3DChart_HorizStackedCone", 39l);
		addValue("Bar3DChart_HorizStackedCylinder", 40l);
		addValue("Bar3DChart_HorizStackedPyramid", 41l);
		addValue("Bar3DChart_HorizPercentsStackedBar3D", 42l);
		addValue("Bar3DChart_HorizPercentsStackedCone", 43l);
		addValue("Bar3DChart_HorizPercentsStackedCylinder", 44l);
		addValue("Bar3DChart_HorizPercentsStackedPyramid", 45l);
		addValue("BarOfPieChart", 46l);
		addValue("PieOfPieChart", 47l);
		addValue("SurfaceChart_Contour", 48l);
		addValue("SurfaceChart_WireframeContour", 49l);
		addValue("SurfaceChart_Surface3D", 50l);
		addValue("SurfaceChart_WireframeSurface3D", 51l);
		addValue("BubbleChart", 52l);
	}
}
