/*
 * Draws one rectangle per non-empty value and then passes the collected label anchors to
 * ChartGeometry.layoutBars. drawBars reads the style and both value axes from the ChartLayout. It
 * derives slot width, spacing and depth from the z axis and from the first text run's font
 * percentages. It then walks every group and every point, in an order that flips when a rotation
 * passes 180 degrees. Each drawn value also yields a LabelInfo whose anchor comes from
 * ChartGeometry.barGeometry.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.geometry.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.internal.paths.GraphicsPath;

class BarChartRenderer {
	static void drawBars(float chartBaseY, double axisStart, int groupCount, ChartLayout context) {
		AxisStyle format = context.getSource().getStyle();
		// Only the low 16 bits of the rotation are used, read as an unsigned angle; above 180 the
		// point order below is reversed.
		float angleY = (float)(format.getRotation() & 65535);
		ValueAxis xAxis = context.getFirstLabels();
		ValueAxis yAxis = context.getSecondLabels();
		GenericList<DataPoint3> series = context.getAllPoints();
		int seriesCount = series.size();
		// Each of the groupCount groups gets an equal share of the z-axis size.
		float barWidth = context.getZAxis().getSize() / groupCount;
		float seriesSize =context.getZAxis().calcSpacing(false, groupCount, seriesCount);
		float axisValue = context.getZAxis().getLength() * ((format.getScalePercent() & 65535) / 100.0F);
		// renderBar and barThickness scale the spacing and the depth by the first run's font width
		// and height percentages, also read as unsigned 16-bit values.
		float renderBar = seriesSize * ((float)(context.getSource().getTextStyle().getRuns().getItem(0).getFont().getWidthPercent() & 65535)) / 100.0F;
		float barThickness = axisValue * ((float)(context.getSource().getTextStyle().getRuns().getItem(0).getFont().getHeightPercent() & 65535) / 100.0F);
		GenericList<LabelInfo> barInfo = new GenericList<LabelInfo>();
		// Normal style places labels half a thickness beyond the depth; otherwise they go half a
		// thickness before zero.
		float labelOffset = axisValue + barThickness / 2.0F;
		if (!format.isNormal())
			labelOffset = -barThickness / 2.0F;
		for (int seriesIndex = 0; seriesIndex < groupCount; seriesIndex++) {
			int actualSeriesIndex = seriesIndex;
			// Past 180 degrees of y rotation, groups are visited from last to first.
			if (context.getRotationY() > 180)
				actualSeriesIndex = groupCount - 1 - seriesIndex;
			GenericList<DataPoint3> roundedSeries = series;
			for (int pointIndex = 0; pointIndex < roundedSeries.size(); pointIndex++) {
				int actualPointIndex = pointIndex;
				if (angleY > 180.0F)
					actualPointIndex = roundedSeries.size() - 1 - pointIndex;
				DataPoint3 seriesData = roundedSeries.get_Item(actualPointIndex);
				int groupIndex = seriesData.getKind();
				// x steps by barWidth per group and by seriesSize per point, shifted by half of
				// renderBar; for example, start 10, barWidth 20, group 1, renderBar 4, point 2 and
				// seriesSize 5 give 10+20+2+10 = 42.
				float x = context.getZAxis().getStart() + (barWidth * actualSeriesIndex + renderBar / 2.0F + actualPointIndex * seriesSize);
				int seriesValueIndex = actualSeriesIndex;
				// A reversed x axis reads values in the opposite group order while the screen
				// position stays the same.
				if (xAxis.getOrientation().isReversed())
					seriesValueIndex = groupCount - 1 - actualSeriesIndex;
				// Series with fewer values than this index, and null or empty values, draw nothing
				// and get no label.
				if (seriesValueIndex <= seriesData.getPoints().size() - 1) {
					DataPoint2 seriesValue = seriesData.getPoints().get_Item(seriesValueIndex);
					if(seriesValue != null && !seriesValue.isEmpty()){
						// The StackMath.difference of axisStart and the scaled value is taken as a
						// fraction of the y range (max minus min) and multiplied by the z-axis
						// scale; a difference of 25 over a range of 100 with scale 200 gives 50.
						float barHeight = (float)StackMath.difference(axisStart, yAxis.scaleValue(seriesValue.getValue())) / ((float)(yAxis.getMax() - yAxis.getMin())) * context.getZAxis().getScale();
						if (yAxis.getOrientation().isReversed())
							barHeight = -barHeight;
						float labelHeight = context.getZAxis().getOrigin() + barHeight;
						GraphicsPath path = new GraphicsPath();
						try {
							// A zero-height value still gets a rectangle one unit tall; otherwise
							// the rectangle starts at origin plus barHeight with height minus
							// barHeight, so it reaches back to the origin.
							if (barHeight == 0.0F) {
								path.addRectangle(new RectangleF(x, labelHeight, seriesSize, 1.0F));
							} else {
								path.addRectangle(new RectangleF(x, labelHeight, seriesSize, -barHeight));
							}
							seriesValue.draw(path, axisValue, labelOffset, new Vector2F(1.0F, 0.0F));
						} finally {
							// The path is disposed even when draw throws.
							if (path != null) {
								path.dispose();
							}
						}
						boolean isBelowBase = StackMath.difference(barHeight, 0.0) <= 0.0;
						PointF anchor = ChartGeometry.barGeometry(x, seriesSize, chartBaseY, barHeight, isBelowBase).copy();
						barInfo.addItem(new LabelInfo(groupIndex, seriesValueIndex, anchor.copy(), isBelowBase, labelOffset));
					}

				}
			}
		}
		// Labels are laid out only after every value has been drawn, so layoutBars sees all
		// anchors at once.
		ChartGeometry.layoutBars(barInfo, context);
	}
}
