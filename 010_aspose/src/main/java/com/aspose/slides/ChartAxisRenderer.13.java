/*
 * Draws the axes of a bar-style chart: the axis line, value labels and tick marks along the
 * horizontal value axis, and category labels, gridline ticks and multi-level labels along the
 * vertical category axis. drawValueLabels and drawCategoryLabels are the entry points.
 * drawValueLabels finishes with drawTickMarks. drawCategoryLabels either hands the whole job to
 * drawSeriesLabels, which ends with drawDropLines, or lays out its own slots and then calls
 * drawGridLines. Each method recomputes the axis end points from the axis pair with
 * StrokeStyle.computeSegmentPoints and reads the shared axis.values list, whose items are cast to
 * Double, together with the axis fields tickWidth, tickHeight, barWidth and barHeight.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;

class ChartAxisRenderer extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
	/**
	 * Places one label per kept entry of axis.values along the axis segment, then draws the tick
	 * marks. Nothing, including ticks, is drawn when the axis pair's display options are hidden.
	 */
	static void drawValueLabels(GraphicsRenderer graphics, ChartAxis axis, ChartModel chartModel)
	{
		if (axis.getContext().getDisplayOptions().isHidden())
		{
			return;
		}

		float offset, radius, labelX, verticalOffset;

		AxisPair pair = axis.getContext();
		int formatCode = pair.getFormatCode();
		com.aspose.slides.internal.system.drawing.PointF[] points = StrokeStyle.computeSegmentPoints(pair);
		// The axis line itself is drawn first, between the two segment end points, so labels and
		// ticks land on top of it.
		axis.getMajorTickSettings().drawSegment(points[0].copy(), points[1].copy());

		ColorFormatWrapper colorFormat = axis.getScaleSettings();
		// Category naming comes from the first point of the secondary format of the series' first
		// point; when that is null there is no name and each label goes through formatLabelValue
		// instead.
		DataPoint point = pair.getSeries().getPoint(0).getSecondaryFormat().getPoint(0);

		String strtext = point != null ? point.getCategoryName() : null;
		boolean checkFlag = point != null && point.isIndexSet();
		boolean categoryLabelsVisible = colorFormat.isVisible() && point != null;
		offset = 0;
		// Labels start below the axis line by the same amount drawTickMarks uses for major tick
		// length, so text clears the ticks.
		verticalOffset = points[0].getY() + scaleToFortyPercent(axis.getScaleSettings().getColorValue().resolveSize());

		ArrayList values = axis.values;
		// tickUnit holds the axis maximum and tickOrigin the minimum, both converted with
		// toLogScale on a logarithmic axis, so positions below interpolate linearly in that space.
		double tickUnit = axis.isLogarithmic() ? axis.toLogScale(axis.getMaximum()) : axis.getMaximum();
		double tickOrigin = axis.isLogarithmic() ? axis.toLogScale(axis.getMinimum()) : axis.getMinimum();
		double stopValue = axis.isLogarithmic() ? axis.toLogScale(axis.getMajorUnit()) : axis.getMajorUnit();

		for (int i = 0; i < axis.values.size(); i++)
		{
			double val = (Double)axis.values.get_Item(i);
			double displayValue = axis.isLogarithmic() ? axis.fromLogScale(val) : val;
			// A value is kept only when signOf of its difference from a neighbour equals
			// stopValue; indexes 0 and 1 compare with the next value, later ones with the
			// previous, and a value in the else branch with no next value is always kept.
			boolean isTickValue;
			if ((i - 1) > 0)
			{
				isTickValue = com.aspose.slides.p6a2feef8.convert.MathHelper.signOf(DoubleUtil.subtract(val, ((Double)values.get_Item(i - 1)).doubleValue())) == stopValue;
			}
			else
			{
				isTickValue = (i + 1) >= values.size() || com.aspose.slides.p6a2feef8.convert.MathHelper.signOf(DoubleUtil.subtract(val,
					((Double)values.get_Item(i + 1)).doubleValue())) == stopValue;
			}
			if (!isTickValue)
			{
				continue;
			}

			// Linear interpolation of the value across the layout width, e.g. val 50, origin 0,
			// max 100, width 400 gives 200 px from the segment start.
			radius = (float)(((val) - (tickOrigin)) /
				((tickUnit) - (tickOrigin)) *
				pair.getLayout().getWidth());

			// With reverse order the same distance is measured back from the second end point,
			// e.g. 200 px left of points[1].
			labelX = !axis.isReverseOrder() ? points[0].getX() + radius : points[1].getX() - radius;

			// Label position 3 suppresses all label text; the tick marks at the end are still
			// drawn.
			if (axis.getLabelPosition() != 3)
			{
				if (NumberFormatUtil.isPercent(formatCode))
				{
					// A percent format code divides the value by 100, e.g. 50 becomes 0.5, and
					// replaces the category text with "0%".
					displayValue /= 100.0;
					strtext = "0%";
				}

				String label = "";
				// On a linear axis the value is scaled by ten to the power of the crossing group's
				// precision, e.g. precision 2 turns 1.5 into 150; logarithmic values pass through
				// unscaled.
				double formattedValue = axis.isLogarithmic() ? displayValue : displayValue * com.aspose.slides.p6a2feef8.convert.MathHelper.power(10.0, axis.getCrossingAxisGroup().getPrecision());
				com.aspose.slides.internal.system.drawing.ColorValue textColorValue = colorFormat.getThemeColor().toArgb();

				if (categoryLabelsVisible)
				{
					label = LabelFormatter.formatValue(formattedValue, strtext, checkFlag);
					// The string drawn is the one returned just above; formatLabel here only
					// carries the theme colour onto its result.
					LabelFormatter.formatLabel(formattedValue, strtext, textColorValue.toArgb()).setTextColor(textColorValue);
				}
				else
				{
					label = formatLabelValue(axis, com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(formattedValue), chartModel);

					LabelFormatter.formatLabel(formattedValue, colorFormat.getColorName(), textColorValue.toArgb()).setTextColor(textColorValue);
				}

				// The label box is tickWidth wide and centred horizontally on labelX, with its top
				// at verticalOffset.
				com.aspose.slides.internal.system.drawing.Rectangle2 bounds = com.aspose.slides.internal.system.drawing.Rectangle2.fromRectangleF(
			    new com.aspose.slides.internal.system.drawing.RectangleF(labelX - (axis.tickWidth / 2.0f), verticalOffset, axis.tickWidth, axis.tickHeight).copy());
				drawRotatedText(graphics, bounds.copy(), label, colorFormat.getRotation(), colorFormat.getColorValue(), textColorValue.toArgb(), 1, 9);
			}
		}
		drawTickMarks(graphics, axis);
	}

	/**
	 * Draws major and then minor tick marks along the horizontal segment. Nothing is drawn when
	 * both marks are type 2 or when major tick drawing is disabled.
	 */
	private static void drawTickMarks(GraphicsRenderer renderer, ChartAxis axis)
	{
		float relativeHeightMajor, relativeHeightMinor;

		float unitX, initY;

		AxisPair pair = axis.getContext();
		ShapeLayout layout = pair.getLayout();

		if ((axis.getMajorTickMark() == 2) && (axis.getMinorTickMark() == 2))
		{
			return;
		}
		else if (!axis.getMajorTickSettings().isEnabled())
		{
			return;
		}

		com.aspose.slides.internal.system.drawing.PointF[] points = StrokeStyle.computeSegmentPoints(pair);
		com.aspose.slides.internal.system.drawing.PointF startPoint = new com.aspose.slides.internal.system.drawing.PointF();
		com.aspose.slides.internal.system.drawing.PointF endPoint = new com.aspose.slides.internal.system.drawing.PointF();

		boolean holdLastMajor = false, holdSrtMajor = false;
		// Type 0 draws on both sides of the axis line, type 1 only toward smaller y, type 3 only
		// toward larger y; any other value draws no major ticks, although the loop still runs.
		switch (axis.getMajorTickMark())
		{
			case 0:
				holdLastMajor = true;
				holdSrtMajor = true;
				break;
			case 1:
				holdSrtMajor = true;
				break;
			case 3:
				holdLastMajor = true;
				break;
		}

		// Reverse order swaps the end points, so the walk below goes from right to left.
		if (!axis.isReverseOrder())
		{
			points[0].copyTo(startPoint);
			points[1].copyTo(endPoint);
		}
		else
		{
			points[1].copyTo(startPoint);
			points[0].copyTo(endPoint);
		}

		// Pixels per axis unit, signed by direction, e.g. x from 100 to 500 over 0..100 gives 4;
		// reversed it gives -4.
		float majorUnitStepSize =
		    (float)(((endPoint.getX()) - (startPoint.getX())) / ((axis.getMaximum()) - (axis.getMinimum())));
		unitX = startPoint.getX();
		initY = startPoint.getY();
		relativeHeightMajor = scaleToFortyPercent(axis.getScaleSettings().getColorValue().resolveSize());

		// The loop runs while unitX lies between the ends in either direction, or rounds to the
		// same integer as one of them, which keeps the last tick despite float drift. For example,
		// a major unit of 20 with 4 px per unit steps 80 px and gives ticks at 100, 180, ..., 500.
		while ((startPoint.getX() <= unitX) && ((unitX) <= (endPoint.getX())) ||
		       (startPoint.getX() >= unitX) && ((unitX) >= (endPoint.getX())) ||
			   com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(unitX) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(startPoint.getX()) ||
			   com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(unitX) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(endPoint.getX()))
		{
			if (holdSrtMajor)
			{
				axis.getMajorTickSettings().drawLine(unitX, initY - relativeHeightMajor, unitX, initY);
			}
			if (holdLastMajor)
			{
				axis.getMajorTickSettings().drawLine(unitX, initY, unitX, initY + relativeHeightMajor);
			}
			unitX += majorUnitStepSize * (float)axis.getMajorUnit();
		}

		boolean holdSrtMinor = false, holdLastMinor = false;

		switch (axis.getMinorTickMark())
		{
			case 0:
				holdSrtMinor = true;
				holdLastMinor = true;
				break;
			case 1:
				holdSrtMinor = true;
				break;
			case 3:
				holdLastMinor = true;
				break;
		}

		// Minor ticks reuse the pixels-per-unit factor but step by the minor unit and use the
		// shorter length from scaleToTwentyEightPercent.
		float minorUnitStepSize = majorUnitStepSize;
		unitX = startPoint.getX();
		initY = startPoint.getY();
		relativeHeightMinor = scaleToTwentyEightPercent(axis.getScaleSettings().getColorValue().resolveSize());

		while ((startPoint.getX() <= unitX) && ((unitX) <= (endPoint.getX())) ||
		       (startPoint.getX() >= unitX) && ((unitX) >= (endPoint.getX())) ||
			   com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(unitX) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(startPoint.getX()) ||
			   com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(unitX) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(endPoint.getX()))
		{
			if (holdSrtMinor)
			{
				axis.getMajorTickSettings().drawLine(unitX, initY - relativeHeightMinor, unitX, initY);
			}
			if (holdLastMinor)
			{
				axis.getMajorTickSettings().drawLine(unitX, initY, unitX, initY + relativeHeightMinor);
			}

			unitX += minorUnitStepSize * (float)axis.getMinorUnit();
		}
	}

	/**
	 * Lays out count equal slots along the layout height and labels each slot from axis.values. It
	 * then draws gridline ticks and, when the series supply label lists, multi-level labels to the
	 * left.
	 */
	static void drawCategoryLabels(GraphicsRenderer graphics, ChartAxis axis, int count, com.aspose.slides.internal.system.drawing.Rectangle2 labelBounds, ChartModel chartModel)
	{
		if (axis.getContext().getDisplayOptions().isHidden())
		{
			return;
		}

		// Category kind 2 is positioned by unit differences rather than by index, so
		// drawSeriesLabels handles it entirely.
		if (chartModel.getSeries().getCategories().getKind() == 2)
		{
			drawSeriesLabels(graphics, axis, chartModel);
			return;
		}

		float labelX, labelY, labelWidth;
		ColorFormatWrapper colorFormat;
		boolean categoryLabelsVisible = true;
		List seriesNodes;

		AxisPair pair = axis.getContext();
		ShapeLayout layout = pair.getLayout();
		com.aspose.slides.internal.system.drawing.PointF[] points = StrokeStyle.computeSegmentPoints(pair);
		com.aspose.slides.internal.system.drawing.PointF center = StrokeStyle.computeCenterPoint(pair).copy();

		// Pixel distance from the start of the primary axis to its crossing value, truncated to
		// int, e.g. crossesAt 20 on 0..100 over width 400 gives 80; with reverse order the
		// distance is measured from the maximum.
		int minValueDiff = (int)((pair.getPrimaryAxis().isReverseOrder() ?
			(pair.getPrimaryAxis().getMaximum()) - (pair.getPrimaryAxis().getCrossesAt())
			: (pair.getPrimaryAxis().getCrossesAt()) - (pair.getPrimaryAxis().getMinimum())) /
			((pair.getPrimaryAxis().getMaximum()) - (pair.getPrimaryAxis().getMinimum())) *
			pair.getLayout().getWidth());

		if (minValueDiff != 0)
		{
			// A vertical line of the layout height is drawn at the crossing position, going toward
			// smaller y.
			axis.getMajorTickSettings().drawLine(points[0].getX() + minValueDiff, points[0].getY(),
			points[0].getX() + minValueDiff, points[0].getY() - pair.getLayout().getHeight());
		}

		if (pair.getStartOffset() >= 0)
		{
			axis.getMajorTickSettings().drawLine(points[0].getX(), points[0].getY(),
				points[0].getX(), points[0].getY() - pair.getLayout().getHeight());
		}
		// For label position 2, points[0] is moved to the crossing, so labels and multi-level
		// labels below are anchored there; drawGridLines recomputes its own points.
		if (axis.getLabelPosition() == 2)
		{
			float newPosition = points[0].getX() + minValueDiff;
			points[0].setX(newPosition);
		}

		float labelOffset = axis.getScaleSettings().getIndex();

		// Unless labels are suppressed, the gap grows by both tick lengths so text clears major
		// and minor ticks.
		if (axis.getLabelPosition() != 3)
		{
			float sizeToUse = axis.getScaleSettings().getColorValue().resolveSize();
			float tickScalePadding = scaleToFortyPercent(sizeToUse);
			float valueScalePadding = scaleToTwentyEightPercent(sizeToUse);
			labelOffset += tickScalePadding + valueScalePadding;
		}

		int fontSize = 8;

		// Labels sit to the left of the axis, barWidth wide, separated from it by labelOffset.
		labelX = points[0].getX() - axis.barWidth - labelOffset;
		// Slot height, e.g. a layout height of 300 with count 6 gives 50; count must be non-zero.
		labelWidth = layout.getHeight() / count;

		colorFormat = axis.getScaleSettings();
		seriesNodes = axis.getContext().getSeries().getItems();
		if (colorFormat.isVisible() && seriesNodes.size() > 0)
		{
			categoryLabelsVisible = true;
		}
		else
		{
			categoryLabelsVisible = false;
		}

		for (int i = 0; i < count; i++)
		{
			// Slot centre, e.g. i = 2 with 50 px slots gives 125.
			double pos = (double)(i * labelWidth) + (labelWidth / 2.0f);

			if (axis.isReverseOrder())
			{
				// Reverse order counts slots from the top of the layout down; otherwise they count
				// upward from points[0], and barHeight/2 centres the box on the slot.
				labelY = (float)(points[0].getY() - pair.getLayout().getHeight() + pos) - (axis.barHeight / 2.0f);
			}
			else
			{
				labelY = (float)(points[0].getY() - pos) - (axis.barHeight / 2.0f);
			}

			// Only every tickLabelSpacing-th slot gets a label, so a spacing of 2 labels slots 0,
			// 2, 4; the spacing must be non-zero. Slots beyond axis.values get no label.
			if ((axis.getLabelPosition() != 3)
				&& (i %axis.getTickLabelSpacing() == 0)
				&& (i < axis.values.size()))
			{
				String label = "";
				com.aspose.slides.internal.system.drawing.ColorValue textColorValue = colorFormat.getThemeColor().toArgb();
				if (!categoryLabelsVisible)
				{
					label = formatLabelValue(axis, axis.values.get_Item(i), chartModel);
					LabelFormatter.formatLabel(axis.values.get_Item(i), colorFormat.getColorName(), textColorValue.toArgb()).setTextColor(textColorValue);
				}
				else
				{
					String text = "";
					boolean visible = false;
					// When there are fewer series nodes than slots, the label gets empty text and
					// is treated as not visible.
					if (i < seriesNodes.size())
						text = ((TreeNode2)seriesNodes.get_Item(i)).getName();

					if (i < seriesNodes.size())
						visible = ((TreeNode2)seriesNodes.get_Item(i)).isVisible();
					label = LabelFormatter.formatValue(axis.values.get_Item(i), text, visible);
					LabelFormatter.formatLabel(axis.values.get_Item(i), text, textColorValue.toArgb()).setTextColor(textColorValue);
				}

				drawRotatedText(graphics, com.aspose.slides.internal.system.drawing.Rectangle2.fromRectangleF(
					new com.aspose.slides.internal.system.drawing.RectangleF(labelX, labelY, axis.barWidth, axis.barHeight).copy()).copy(),
					label, colorFormat.getRotation(), colorFormat.getColorValue(), textColorValue.toArgb(), fontSize, 1);
			}
		}
		drawGridLines(graphics, axis, minValueDiff, count);
		pair.getPrimaryAxis().isReverseOrder();

		List[] lists = pair.getSeries().getSeriesLabels();
		// Multi-level labels need at least one label list, at least one series node and
		// unsuppressed labels.
		if ((lists != null) && lists.length > 0 && seriesNodes.size() > 0 && axis.getLabelPosition() != 3)
		{
			TreeNode2 node = (TreeNode2)((IList)lists[0]).get_Item(0);
			String text = LabelFormatter.formatValue(
			    node.getValue(), node.getName(), node.isVisible());

			TextMeasurer.measureText(
				axis.getContext().getRenderer(),
				text,
				0,
				colorFormat.getColorValue(),
				new com.aspose.slides.internal.system.drawing.SizeF(labelBounds.getWidth(), labelBounds.getHeight()),
				1,
				1).getBounds();

			float offsetHeight = 0;
			if (!axis.isReverseOrder())
			{
				// Multi-level labels start at the bottom of the axis, or at the top with reverse
				// order.
				labelY = points[0].getY();
			}
			else
			{
				labelY = points[0].getY() - pair.getLayout().getHeight();
			}

			// Each extra level moves further left; with 2 lists and a labelOffset of 10 the start
			// is 30 px plus tickWidth left of the axis.
			labelX = points[0].getX() - labelOffset * (lists.length + 1) - axis.tickWidth;
			float startPointX = points[0].getX();

			drawMultiLevelLabels(graphics, lists, true, axis, colorFormat, labelWidth, labelBounds.copy(), labelOffset, startPointX, labelX, labelY);
		}
	}

	/**
	 * Category labels for category kind 2. Each value is placed by its unit difference from the
	 * axis minimum rather than by its index, and drop lines are drawn last.
	 */
	private static void drawSeriesLabels(GraphicsRenderer graphics, ChartAxis axis, ChartModel chartModel)
	{
		float labelX, labelY, labelWidth;
		ColorFormatWrapper colorFormat;

		AxisPair pair = axis.getContext();
		ShapeLayout layout = pair.getLayout();

		com.aspose.slides.internal.system.drawing.PointF[] points = StrokeStyle.computeSegmentPoints(pair);
		com.aspose.slides.internal.system.drawing.PointF center = StrokeStyle.computeCenterPoint(pair).copy();

		int minValueDiff = (int)((pair.getPrimaryAxis().isReverseOrder() ?
			(pair.getPrimaryAxis().getMaximum()) - (pair.getPrimaryAxis().getCrossesAt()) :
			(pair.getPrimaryAxis().getCrossesAt()) - (pair.getPrimaryAxis().getMinimum())) /
			((pair.getPrimaryAxis().getMaximum()) - (pair.getPrimaryAxis().getMinimum())) *
			pair.getLayout().getWidth());

		if(minValueDiff != 0)
		{
			float position = points[0].getX() + minValueDiff;
			axis.getMajorTickSettings().drawLine(position, points[0].getY(),
				position, points[0].getY() - pair.getLayout().getHeight());
		}
		if (pair.getStartOffset() >= 0)
		{
			axis.getMajorTickSettings().drawLine(points[0].getX(), points[0].getY(),
				points[0].getX(), points[0].getY() - pair.getLayout().getHeight());
		}

		// As in drawCategoryLabels, label position 2 anchors the labels at the crossing line.
		if (axis.getLabelPosition() == 2)
		{
			float position = points[0].getX() + minValueDiff;
			points[0].setX(position);
		}

		ArrayList values = axis.values;
		float tickMarkPosition, labelOffset, majorUnitStepLength;
		int fontSize;
		labelOffset = axis.getScaleSettings().getIndex();
		// Half the tick height, subtracted from the slot centre so each label box is centred on
		// its position.
		majorUnitStepLength = axis.tickHeight / 2.0f;
		fontSize = 8;

		labelX = points[0].getX() - axis.tickWidth - labelOffset;

		colorFormat = axis.getScaleSettings();
		List seriesNodes = axis.getContext().getSeries().getItems();
		boolean categoryLabelsVisible = false;
		if (colorFormat.isVisible() && seriesNodes.size() > 0)
		{
			categoryLabelsVisible = true;
		}

		// Maximum and minimum are truncated to int before the unit differences are taken.
		int highMajorValue = (int)axis.getMaximum();
		int lowMajorValue = (int)axis.getMinimum();
		int baseUnit = axis.getBaseUnit();
		// One slot per unit step inclusive of both ends, e.g. a difference of 4 units gives 5
		// slots; with a height of 300 each slot is 60 px.
		int minValueCount = dateDiffByUnit(baseUnit, highMajorValue, lowMajorValue,
			axis.getContext().isDateBased()) + 1;

		labelWidth = layout.getHeight() / minValueCount;

		for (int i = 0; i < values.size(); i++)
		{
			// A value 2 units above the minimum lands at 2 * 60 + 30 = 150 px from the start.
			float pos = labelWidth * dateDiffByUnit(baseUnit, com.aspose.slides.internal.convert.ObjectConverter.toInt32(axis.values.get_Item(i)),
				lowMajorValue, axis.getContext().isDateBased()) + (labelWidth / 2.0f);
			if (axis.isReverseOrder())
				tickMarkPosition = points[0].getY() - pair.getLayout().getHeight() + pos;
			else
				tickMarkPosition = points[0].getY() - pos;
			labelY = tickMarkPosition - majorUnitStepLength;

			if ((axis.getLabelPosition() != 3)
				&& (i %axis.getTickLabelSpacing() == 0))
			{
				if(i < axis.values.size())
				{
					String label = "";
					com.aspose.slides.internal.system.drawing.ColorValue textColorValue = colorFormat.getThemeColor().toArgb();
					if (!categoryLabelsVisible)
					{
						label = formatLabelValue(axis, axis.values.get_Item(i), chartModel);

						LabelFormatter.formatLabel(axis.values.get_Item(i), colorFormat.getColorName(), textColorValue.toArgb()).setTextColor(textColorValue);
					}
					else
					{
						String text = "";
						boolean visible = false;
						if (i < seriesNodes.size())
							text = ((TreeNode2)seriesNodes.get_Item(i)).getName();

						if (i < seriesNodes.size())
							visible = ((TreeNode2)seriesNodes.get_Item(i)).isVisible();

						label = LabelFormatter.formatValue(axis.values.get_Item(i), text, visible);
						LabelFormatter.formatLabel(axis.values.get_Item(i), text, textColorValue.toArgb()).setTextColor(textColorValue);
					}
					drawRotatedText(graphics, com.aspose.slides.internal.system.drawing.Rectangle2.fromRectangleF(
						new com.aspose.slides.internal.system.drawing.RectangleF(labelX, labelY, axis.tickWidth, axis.tickHeight).copy()).copy(), label, colorFormat.getRotation(),
						colorFormat.getColorValue(), textColorValue.toArgb(), fontSize, 1);
				}
			}
		}
		drawDropLines(graphics, minValueDiff, axis, chartModel);
	}

	/**
	 * Draws short horizontal ticks at category boundaries along the vertical axis. Major ticks
	 * fall every tickMarkSpacing slots and minor ticks halfway between them.
	 */
	private static void drawGridLines(GraphicsRenderer graphics, ChartAxis axis, int minValueDiff, int count)
	{
		float labelX, labelY;

		AxisPair pair = axis.getContext();
		ShapeLayout layout = pair.getLayout();

		if ((axis.getMajorTickMark() == 2) && (axis.getMinorTickMark() == 2))
		{
			return;
		}
		else if (!axis.getMajorTickSettings().isEnabled())
		{
			return;
		}

		com.aspose.slides.internal.system.drawing.PointF[] points = StrokeStyle.computeSegmentPoints(pair);
		new com.aspose.slides.internal.system.drawing.PointF();
		new com.aspose.slides.internal.system.drawing.PointF();
		// Runs a second time with the first point shifted when the axis is offset
		while (true)
		{
			// Tick types use the same mapping as drawTickMarks, but type 1 draws to the right of
			// the axis and type 3 to the left.
			boolean holdSrtMajor = false, holdLastMajor = false;
			switch (axis.getMajorTickMark())
			{
				case 0:
					holdSrtMajor = true;
					holdLastMajor = true;
					break;
				case 1:
					holdSrtMajor = true;
					break;
				case 3:
					holdLastMajor = true;
					break;
			}

			boolean holdSrtMinor = false, holdLastMinor = false;
			switch (axis.getMinorTickMark())
			{
				case 0:
					holdSrtMinor = true;
					holdLastMinor = true;
					break;
				case 1:
					holdSrtMinor = true;
					break;
				case 3:
					holdLastMinor = true;
					break;
			}

			com.aspose.slides.internal.system.drawing.PointF startPoint, endPoint;
			float tickWidth;

			if (axis.isReverseOrder())
			{
				startPoint =
			    new com.aspose.slides.internal.system.drawing.PointF(points[0].getX(), points[0].getY() - layout.getHeight());
				endPoint = new com.aspose.slides.internal.system.drawing.PointF(points[0].getX(), points[0].getY());
			}
			else
			{
				startPoint = new com.aspose.slides.internal.system.drawing.PointF(points[0].getX(), points[0].getY());
				endPoint =
			    new com.aspose.slides.internal.system.drawing.PointF(points[0].getX(), points[0].getY() - layout.getHeight());
			}

			// Signed slot height, e.g. height 300 with count 6 gives -50 going up and +50 with
			// reverse order.
			float categoryStepSize = (endPoint.getY() - startPoint.getY()) / count;
			labelX = startPoint.getX();
			labelY = startPoint.getY();

			tickWidth = scaleToFortyPercent(axis.getScaleSettings().getColorValue().resolveSize());
			// The same inclusive-with-rounding test as drawTickMarks keeps the boundary at the far
			// end.
			while ((startPoint.getY() <= labelY) && ((labelY) <= (endPoint.getY())) ||
					(startPoint.getY() >= labelY) && ((labelY) >= (endPoint.getY())) ||
			 com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(labelY) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(startPoint.getY()) ||
			 com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(labelY) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(endPoint.getY()))
			{
				if ((startPoint.getY() <= labelY) && ((labelY) <= (endPoint.getY())) ||
						(startPoint.getY() >= labelY) && ((labelY) >= (endPoint.getY())) ||
							com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(labelY) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(startPoint.getY()) ||
							com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(labelY) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(endPoint.getY()))
				{
					if (holdSrtMajor)
					{
						axis.getMajorTickSettings().drawLine(labelX, labelY, labelX + tickWidth, labelY);
					}
					if (holdLastMajor)
					{
						axis.getMajorTickSettings().drawLine(labelX - tickWidth, labelY, labelX, labelY);
					}
				}

				// Stepping half a spacing back from labelY gives the midpoint between this major
				// tick and the previous one; at the first tick it lies outside the span and is
				// skipped.
				float position = labelY - axis.getTickMarkSpacing() * categoryStepSize / 2.0f;

				if ((startPoint.getY() <= position) && ((position) <= (endPoint.getY())) ||
				(startPoint.getY() >= position) && ((position) >= (endPoint.getY())) ||
							com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(position) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(startPoint.getY()) ||
							com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(position) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(endPoint.getY()))
				{
					if (holdSrtMinor)
					{
						axis.getMajorTickSettings().drawLine(labelX, position, labelX + tickWidth, position);
					}
					if (holdLastMinor)
					{
						axis.getMajorTickSettings().drawLine(labelX - tickWidth, position, labelX, position);
					}
				}

				labelY += axis.getTickMarkSpacing() * categoryStepSize;
			}

			// The loop exits before drawing the minor tick for the first out-of-range labelY. When
			// the signed step compares greater than the signed span, that half-step tick is added
			// if it falls inside the span.
			float categoryStepSizeLocal = axis.getTickMarkSpacing() * categoryStepSize;
			if (categoryStepSizeLocal > (endPoint.getY() - startPoint.getY()))
			{
				float position = labelY - axis.getTickMarkSpacing() * categoryStepSize / 2.0f;

				if ((startPoint.getY() <= position) && ((position) <= (endPoint.getY())) ||
							(startPoint.getY() >= position) && ((position) >= (endPoint.getY())) ||
							com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(position) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(startPoint.getY()) ||
							com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(position) == com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(endPoint.getY()))
				{
					if (holdSrtMinor)
					{
						axis.getMajorTickSettings().drawLine(labelX, position, labelX + tickWidth, position);
					}
					if (holdLastMinor)
					{
						axis.getMajorTickSettings().drawLine(labelX - tickWidth, position, labelX, position);
					}
				}
			}

			// A positive crossing offset triggers a second pass with points[0] shifted by
			// minValueDiff. Zeroing it ensures the next pass ends the loop.
			if (minValueDiff <= 0)
				return;
			float newPosition = points[0].getX() + minValueDiff;
			points[0].setX(newPosition);
			minValueDiff = 0;
		}
	}

}
