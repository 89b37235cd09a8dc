/*
 * Registers the chart kinds as named constants on an enum descriptor, so that each name is tied to
 * one long value through the base class. All registration happens in the constructor; there are no
 * other members.
 */
package com.aspose.slides;

final class ChartType extends com.aspose.slides.internal.convert.EnumDescriptor {
	/**
	 * The class and its base type go to the descriptor first, and only then are constants added,
	 * one name and one value per addConstant call.
	 */
	ChartType(Class clazz, Class baseType) {
		super(clazz, baseType);
		// Values run from 0 through 52 with no gaps or repeats. A new name needs the next unused
		// number, because changing an existing pairing changes which name a given number resolves
		// to.
		addConstant("AreaChart_Area", 0L);
		addConstant("AreaChart_PercentsStackedArea", 1L);
		addConstant("AreaChart_StackedArea", 2L);
		addConstant("AreaChart_Area3D", 3L);
		addConstant("AreaChart_StackedArea3D", 4L);
		addConstant("AreaChart_PercentsStackedArea3D", 5L);
		addConstant("LineChart_Line", 6L);
		addConstant("LineChart_StackedLine", 7L);
		addConstant("LineChart_PercentsStackedLine", 8L);
		addConstant("Line3DChart", 9L);
		addConstant("StockHighLowClose", 10L);
		addConstant("StockOpenHighLowClose", 11L);
		addConstant("StockVolumeHighLowClose", 12L);
		addConstant("StockVolumeOpenHighLowClose", 13L);
		addConstant("RadarChart", 14L);
		addConstant("FilledRadarChart", 15L);
		addConstant("ScatterStraightMarker", 16L);
		addConstant("ScatterSmoothMarker", 17L);
		addConstant("PieChart", 18L);
		addConstant("Pie3DChart", 19L);
		addConstant("DoughnutChart", 20L);
		addConstant("BarChart_VertClustered", 21L);
		addConstant("BarChart_VertStacked", 22L);
		addConstant("BarChart_VertPercentsStacked", 23L);
		addConstant("BarChart_HorizClustered", 24L);
		addConstant("BarChart_HorizStacked", 25L);
		addConstant("BarChart_HorizPercentsStacked", 26L);
		addConstant("Bar3DChart_Vert", 27L);
		addConstant("Bar3DChart_VertClustered", 28L);
		addConstant("Bar3DChart_VertPercentsStackedColumn3D", 29L);
		addConstant("Bar3DChart_VertPercentsStackedCone", 30L);
		addConstant("Bar3DChart_VertPercentsStackedCylinder", 31L);
		addConstant("Bar3DChart_VertPercentsStackedPyramid", 32L);
		addConstant("Bar3DChart_VertStackedColumn3D", 33L);
		addConstant("Bar3DChart_VertStackedCone", 34L);
		addConstant("Bar3DChart_VertStackedCylinder", 35L);
		addConstant("Bar3DChart_VertStackedPyramid", 36L);
		addConstant("Bar3DChart_HorizClustered", 37L);
		addConstant("Bar3DChart_HorizStackedBar3D", 38L);
		addConstant("Bar3DChart_HorizStackedCone", 39L);
		addConstant("Bar3DChart_HorizStackedCylinder", 40L);
		addConstant("Bar3DChart_HorizStackedPyramid", 41L);
		addConstant("Bar3DChart_HorizPercentsStackedBar3D", 42L);
		addConstant("Bar3DChart_HorizPercentsStackedCone", 43L);
		addConstant("Bar3DChart_HorizPercentsStackedCylinder", 44L);
		addConstant("Bar3DChart_HorizPercentsStackedPyramid", 45L);
		addConstant("BarOfPieChart", 46L);
		addConstant("PieOfPieChart", 47L);
		addConstant("SurfaceChart_Contour", 48L);
		addConstant("SurfaceChart_WireframeContour", 49L);
		addConstant("SurfaceChart_Surface3D", 50L);
		addConstant("SurfaceChart_WireframeSurface3D", 51L);
		// BubbleChart takes 52, the largest value here, so 53 names are registered in all.
		addConstant("BubbleChart", 52L);
	}
}
