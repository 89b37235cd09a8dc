/*
 * Computes where each part of a chart plot goes and then draws it. layoutChart repeatedly shrinks
 * a working rectangle, or grows it in one mode, to make room for the chart title, legend, axis
 * titles, tick labels and a data table. After each change it calls ShapeRenderer.layoutBar again,
 * so the projected 3-D box and its corners follow the new rectangle. The geometry helpers turn the
 * box's abstract rectangle into a parallelogram using the pair's rotation and elevation angle, and
 * each layout step reads those corners to test whether labels fit. drawTitleLayout runs the layout
 * and then draws the box, series, axis labels, titles, data table and legend in a fixed order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * Instances carry no fields, so the copy, clone and equality members below treat every instance
 * alike; all layout and drawing work is done by static methods that read and write the AxisPair,
 * Chart and PlotRenderer passed in.
 */
class ChartLayoutEngine extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase {
	/**
	 * Inset applied on each side of the pair's centre rectangle to form the first working
	 * rectangle; it is also the top position given to the chart title.
	 */
	private static int plotPadding = NumberFormatUtil.DEFAULT_PADDING;
	/**
	 * Spacing of 3 kept between the plot and its labels: the working rectangle is inset by it once
	 * the axes are known, it separates axis titles from the box, and it is added to some data
	 * table reservations.
	 */
	private static int labelGap = 3;

	/**
	 * Creates an instance with no state; used by createCopy.
	 */
	public ChartLayoutEngine() {
	}

	/**
	 * Lays out one axis pair and sets bounds on the title, legend, axis title elements, chart area
	 * and data table. It works on the local rectangle dr: each stage measures an element, takes
	 * the needed space from dr, and projects the box again through ShapeRenderer.layoutBar so the
	 * next stage measures against up-to-date corners. The order of stages matters, because each
	 * one reads the geometry left by the one before. It must run before any drawing, and
	 * drawTitleLayout calls it first.
	 */
	static void layoutChart(AxisPair Pair, Chart Chart, PlotRenderer elements) {
		GraphicsRenderer graphics = Pair.getRenderer();
		SeriesList SeriesCollection = Pair.getSeriesCollection();
		// With no series, or with series that hold no items, there is nothing to lay out;
		// drawTitleLayout repeats the same test after calling this method and also stops.
		if (Pair.getSeriesCollection().size() == 0 || NumberFormatUtil
				.countItems(Pair.getSeriesCollection().getInnerSeriesList()) == 0) {
			return;
		}

		// Category data switches on automatic scaling and series data switches on reversed
		// ordering. Both flags are set before the axis levels below are derived from the
		// horizontal and vertical axes.
		if (Pair.getChartData().getCategoryData().getCount() > 0) {
			Pair.getSeriesCollection().autoScale = true;
		}
		if (Pair.getChartData().getSeriesData().getCount() > 0) {
			Pair.getSeriesCollection().reverseOrder = true;
		}

		// Level arrays and generic lists are rebuilt from the horizontal and vertical axis
		// descriptions on every call, so they match the axes as they are now.
		Pair.getSeriesCollection().setCategoryLevels(NumberFormatUtil.toArray(Pair.getSeriesCollection().getHorizontalAxis()));
		Pair.getSeriesCollection().setSeriesLevels(NumberFormatUtil.toArray(Pair.getSeriesCollection().getVerticalAxis()));
		Pair.getSeriesCollection().setCategories(NumberFormatUtil.toGenericList(Pair.getSeriesCollection().getHorizontalAxis()));
		Pair.getSeriesCollection().setValues(NumberFormatUtil.toGenericList(Pair.getSeriesCollection().getVerticalAxis()));

		// A non-empty validation message stops the layout with an ArgumentException before any
		// geometry is touched; an empty string lets it continue.
		String message = NumberFormatUtil.validateAxes(Pair);
		if (!"".equals(message)) {
			throw new ArgumentException(message);
		}

		// The per-type adjustments (angle clamp, gap size) are applied before initAxes reads the
		// pair. rotated and inverted are worked out once and reused by every later stage.
		normalizeRotation(Pair);
		applyBarDefaults(Pair);
		DoubleUtil.initAxes(Pair.getCategoryAxis(), Pair.getValueAxis(), Pair.getSeriesCollection(), Pair.getSeriesCollection().getSeriesAt(0));
		boolean rotated = NumberFormatUtil.isRotatedChart(Pair.getChartType());
		boolean inverted = ShapeRenderer.isInverted(Pair);

		// First series in sorted order; the pie label step further down needs it.
		Series firstSeries = (Series) Pair.getSeriesCollection().getSortedSeries().get_Item(0);
		// For rotated chart types both the elevation angle and the rotation are clamped to 0–44.
		// This keeps rotation / 45 at 0, so every octant switch below takes its first group.
		// Example: a rotation of 60 becomes 44 and a negative angle becomes 0.
		if (rotated) {
			if (Pair.getAngle() < 0) {
				Pair.setAngle(0);
			}
			if (Pair.getAngle() > 44) {
				Pair.setAngle(44);
			}
			if (Pair.getRotation() < 0) {
				Pair.setRotation(0);
			}
			if (Pair.getRotation() > 44) {
				Pair.setRotation(44);
			}
		}
		int tmp = NumberFormatUtil.BASE_OFFSET;
		// Starting working rectangle: the centre rectangle inset by plotPadding on each side, so
		// its width and height each lose twice the padding.
		Rectangle2 dr = new Rectangle2(plotPadding + Pair.getCenterRect().getLeft(), plotPadding + Pair.getCenterRect().getTop(), Pair.getCenterRect().getWidth() - plotPadding * 2, Pair.getCenterRect().getHeight() - plotPadding * 2);
		if (Chart.hasTitle()) {
			// The title may use up to 80% of the working width and height. It is centred across
			// the centre rectangle's width at height plotPadding, and dr loses the title height
			// plus BASE_OFFSET from its top. Example: a 40-high title on a 500-high dr leaves 460
			// minus BASE_OFFSET.
			SizeF maxSize = new SizeF(ValueConverter.toFloat(dr.getWidth(), 9) * 0.8f, ValueConverter.toFloat(dr.getHeight(), 9) * 0.8f);
			ImageSize size = elements.getTitle().measure(maxSize.copy(), graphics).copy();
			elements.getTitle().bounds = new Rectangle2((Pair.getCenterRect().getWidth() - size.getWidth()) / 2, plotPadding, size.getWidth(), size.getHeight());
			dr.setTop(dr.getTop() + size.getHeight() + tmp);
			dr.setHeight(dr.getHeight() - (size.getHeight() + tmp));
		}
		NumberFormatUtil.prepareLayout(Pair);
		// Chart types 27 and 30, and overlay legends, go through placeLegendInChart; other legends
		// go through placeLegendInPlot. The one-element array works as an out parameter: the
		// callee may edit or replace the rectangle, and the result is copied back into dr.
		if (Chart.hasLegend()) {
			if (Pair.getChartType() == 30 || Pair.getChartType() == 27 || elements.getLegend().isOverlay()) {
				Series first = (Series) Pair.getSeriesCollection().getSortedSeries().get_Item(0);
				Rectangle2[] bcs = {dr};
				LegendLayout.placeLegendInChart(graphics, first, bcs, (Legend) Chart.getLegend(), elements);
				bcs[0].copyTo(dr);
			}
			else {
				Rectangle2[] bcs = {dr};
				LegendLayout.placeLegendInPlot(graphics, bcs, (Legend) Chart.getLegend(), elements);
				bcs[0].copyTo(dr);
			}
		}
		// First projection of the box into the space left after the title and legend; the
		// axis-title steps below read its corners.
		ShapeRenderer.layoutBar(Pair, dr.toRect(), rotated, elements);

		// Snapshot of dr taken before axis titles use any space. positionDataLabel uses it as the
		// original wall for its left-room test and for the bottom position of non-rotated titles.
		Rectangle2 wr = new Rectangle2(dr.getLeft(), dr.getTop(), dr.getWidth(), dr.getHeight());
		// Each axis title is laid out only when its model exists, has a title and is visible. The
		// primary horizontal model is paired with the category axis, and the secondary model with
		// the value axis.
		if (elements.getPrimaryHorizontalAxis().getChart() != null && elements.getPrimaryHorizontalAxis().getChart().hasTitle() && elements.getPrimaryHorizontalAxis().getChart().isVisible()) {
			Rectangle2[] bcs = {dr};
			positionDataLabel(elements.getPrimaryHorizontalAxis(), graphics, Pair.getCategoryAxis(), wr.toRect(), bcs, rotated, elements);
			bcs[0].copyTo(dr);
		}
		if (elements.getSecondaryHorizontalAxis2().getChart() != null && elements.getSecondaryHorizontalAxis2().getChart().hasTitle() && elements.getSecondaryHorizontalAxis2().getChart().isVisible()) {
			Rectangle2[] bcs = {dr};
			positionDataLabel(elements.getSecondaryHorizontalAxis2(), graphics, Pair.getValueAxis(), wr.toRect(), bcs, rotated, elements);
			bcs[0].copyTo(dr);
		}

		// The pie label layout may also change the rectangle, through the same out-array pattern.
		Rectangle2[] bcs = {dr};
		PieLabelLayout.layoutLabel(Pair, bcs, firstSeries);
		bcs[0].copyTo(dr);

		Pair.getChartArea().bounds = new Rectangle2(dr.getLeft(), dr.getTop(), dr.getWidth(), dr.getHeight());
		// When the chart area is shown, its size is first clipped so its right and bottom stay
		// within 4000. dr is then replaced by the area's padded rectangle, and width and height
		// are cut so dr ends at the pair's right and bottom limits. Example: left 300 and width
		// 3900 give a width of 3700.
		if (!Pair.getChartArea().isHidden()) {
			if (Pair.getChartArea().getWidth() + Pair.getChartArea().getLeft() > 4000) {
				Pair.getChartArea().setWidth(4000 - Pair.getChartArea().getLeft());
			}
			if (Pair.getChartArea().getHeight() + Pair.getChartArea().getTop() > 4000) {
				Pair.getChartArea().setHeight(4000 - Pair.getChartArea().getTop());
			}
			dr.setLeft(Pair.getChartArea().getLeftPad());
			dr.setTop(Pair.getChartArea().getTopPad());
			dr.setWidth(Pair.getChartArea().getWidthPad());
			dr.setHeight(Pair.getChartArea().getHeightPad());
			if (dr.getRight() > Pair.getRightLimit()) {
				dr.setWidth(Pair.getRightLimit() - dr.getLeft());
			}
			if (dr.getBottom() > Pair.getBottomLimit()) {
				dr.setHeight(Pair.getBottomLimit() - dr.getTop());
			}
		}
		// Stores the working rectangle. At the end this value is exchanged with dr when the chart
		// area is shown and the pair is reversed.
		Pair.getChartArea().bounds = new Rectangle2(dr.getLeft(), dr.getTop(), dr.getWidth(), dr.getHeight());

		// The one-element arrays receive the data maximum and minimum from computeValueRange; the
		// values are read back right after the call.
		double max = 0;
		double min = 0;
		double[] maxOut = {max};
		double[] minOut = {min};

		NumberFormatUtil.computeValueRange(SeriesCollection.getInnerSeriesList(), maxOut, minOut, Pair.getValueAxis());
		max = maxOut[0];
		min = minOut[0];
		// The automatic flags are captured before any tick labels are generated. The regeneration
		// step near the end restores them before it builds the labels again.
		boolean valueAxisMaximum = Pair.getValueAxis().isAutoMaximum();
		boolean valueAxisMinorUnit = Pair.getValueAxis().isAutoMinorUnit();
		boolean valueAxisMajorUnit = Pair.getValueAxis().isAutoMajorUnit();
		boolean valueAxisMinimum = Pair.getValueAxis().isAutoMinimum();
		// Generates the value-axis tick labels for the data range and the category-axis labels
		// against the current rectangle; their measured sizes decide the space taken below.
		NumberFormatUtil.drawAxisTitleText(graphics, Pair.getValueAxis(), min, max, Pair.getValueAxis().tickLabels, Pair.getChartType(), dr.toRect(), rotated, SeriesCollection.getSeriesAt(0), elements.getSecondaryHorizontalAxis2());
		NumberFormatUtil.drawDataSymbols(graphics, Pair.getCategoryAxis(), Pair.getCategoryAxis().tickLabels, dr.toRect(), Pair.getChartType(), SeriesCollection, rotated, elements.getPrimaryHorizontalAxis());

		// For inverted pairs the series axis gets one tick label per sorted series.
		if (inverted) {
			fillSeriesAxisLabels(Pair);
		}

		// Once the axes are known, the rectangle is inset by labelGap on each side and the box is
		// projected again. Example: (100, 50, 400, 300) becomes (103, 53, 394, 294). An empty
		// rectangle is left as it is.
		if (!DoubleUtil.isEmpty(dr.toRect())) {
			dr.setLeft(dr.getLeft() + labelGap);
			dr.setTop(dr.getTop() + labelGap);
			dr.setWidth(dr.getWidth() - 2 * labelGap);
			dr.setHeight(dr.getHeight() - 2 * labelGap);

			ShapeRenderer.layoutBar(Pair, dr.toRect(), rotated, elements);
		}

		ChartAxisRenderer.updateLabelVisibility(Pair);
		// The series axis title is placed only for inverted pairs, and only when its model exists,
		// has a title and is visible.
		if (elements.getSeriesAxis2().getChart() != null && inverted && elements.getSeriesAxis2().getChart().hasTitle() && elements.getSeriesAxis2().getChart().isVisible()) {
			Rectangle2[] bcs1 = {dr};
			positionSeriesLabel(elements.getSeriesAxis2(), graphics, Pair.getSeriesAxis(), bcs1, elements);
			bcs1[0].copyTo(dr);
		}

		// Stays 0, so the value-axis step below always subtracts the axis title width when a title
		// element exists.
		int offsetPolarity = 0;

		// Integer octant of the rotation: 0–44 gives 0, 45–89 gives 1, and a rotation of 360 gives
		// 8. Octants 0, 3, 4, 7 and 8 are handled as one group and 1, 2, 5 and 6 as the other.
		// This matches the width/height swap in the corner helpers, where the first group gives a
		// level front edge and the second a tilted one.
		int factor = Pair.getRotation() / 45;
		// First data table pass. The measured table size plus the extra table height become the
		// table bounds height, and dr gives up that much space.
		if (!DoubleUtil.isEmpty(dr.toRect()) && Pair.hasDataTable()) {
			ImageSize szDataTable = DataTableRenderer.measureDataTable(graphics, Pair.getDataTableLayout(), elements).copy();
			Pair.getDataTableLayout().setSize(szDataTable.copy());
			int margin = DataTableRenderer.measureTableHeight(graphics, Pair.getDataTableLayout(), dr.toRect(), null);
			Pair.getDataTableLayout().setTableHeight(margin);
			// offset is the whole vertical space of the table. Example: a 120x60 table with 20 of
			// extra height gives 80. In the shrink case below, a dr of (100, 50, 800, 600) becomes
			// 520 high with its bottom at 570, and the table bounds get left 220, top 570 and
			// width 680.
			int offset = szDataTable.getHeight() + margin;
			Pair.getDataTableLayout().bounds.setHeight(offset);

			computeSegmentPoints(Pair);

			// With a positive elevation on a non-rotated chart, first-group octants take the table
			// height plus labelGap from the bottom and the table width from the left, and switch
			// the category axis to label position 3 and unit type 2. Second-group octants place
			// the table under dr, starting after the table width.
			if (Pair.getAngle() > 0 && !rotated) {
				switch (factor) {
					case 0:
					case 3:
					case 4:
					case 7:
					case 8:
						// This test appears at every reservation. When the chart area is shown and
						// the pair is reversed, dr grows by the amount it would otherwise lose,
						// and the box is not projected again; the two rectangles are exchanged at
						// the end of the method.
						if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
							dr.setHeight(dr.getHeight() + (offset + labelGap));
							dr.setLeft(dr.getLeft() - szDataTable.getWidth());
							dr.setWidth(dr.getWidth() + szDataTable.getWidth());
						}
						else {
							dr.setHeight(dr.getHeight() - (offset + labelGap));
							dr.setLeft(dr.getLeft() + szDataTable.getWidth());
							dr.setWidth(dr.getWidth() - szDataTable.getWidth());
						}
						Pair.getCategoryAxis().setLabelPosition(3);
						Pair.getCategoryAxis().setMajorUnitType(2);
						Pair.getCategoryAxis().setMinorUnitType(2);
						break;
					case 1:
					case 2:
					case 5:
					case 6:
						if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
							Pair.getDataTableLayout().bounds.setLeft(dr.getLeft() + szDataTable.getWidth());
							Pair.getDataTableLayout().bounds.setTop(dr.getBottom());
							Pair.getDataTableLayout().bounds.setWidth(dr.getWidth() - szDataTable.getWidth());
							dr.setHeight(dr.getHeight() + offset);
						}
						else {
							dr.setHeight(dr.getHeight() - offset);
							Pair.getDataTableLayout().bounds.setLeft(dr.getLeft() + szDataTable.getWidth());
							Pair.getDataTableLayout().bounds.setTop(dr.getBottom());
							Pair.getDataTableLayout().bounds.setWidth(dr.getWidth() - szDataTable.getWidth());
						}
						break;
				}
			}
			else {
				// Zero or negative elevation, or a rotated chart: the table always sits directly
				// under dr, indented by its own width.
				if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
					Pair.getDataTableLayout().bounds.setLeft(dr.getLeft() + szDataTable.getWidth());
					Pair.getDataTableLayout().bounds.setTop(dr.getBottom());
					Pair.getDataTableLayout().bounds.setWidth(dr.getWidth() - szDataTable.getWidth());
					dr.setHeight(dr.getHeight() + offset);
				}
				else {
					dr.setHeight(dr.getHeight() - offset);
					Pair.getDataTableLayout().bounds.setLeft(dr.getLeft() + szDataTable.getWidth());
					Pair.getDataTableLayout().bounds.setTop(dr.getBottom());
					Pair.getDataTableLayout().bounds.setWidth(dr.getWidth() - szDataTable.getWidth());
				}
			}

			// The box is projected again only in the shrinking mode.
			if (Pair.getChartArea().isHidden() || !Pair.isReversed()) {
				ShapeRenderer.layoutBar(Pair, dr.toRect(), rotated, elements);
			}
		}

		// Highest label index; used as the divisor that turns the distance between two projected
		// corners into the size of one label step.
		int labelStep = Pair.getSeriesCollection().getMaxLabelIndex();

		// Series axis labels
		ImageSize szAxis = ChartAxisRenderer.measureTextBox(graphics, Pair.getSeriesAxis(), Pair.getSeriesAxis().tickLabels, dr.toRect(), elements.getSeriesAxis2()).copy();

		// Tick-mark allowance, scaled from the 4000-unit space to the centre rectangle's height in
		// integer arithmetic. Example: an offset of 100 and a height of 3000 give 75.
		int categoryTicks = Pair.getSeriesAxis().getMetrics().getOffset() * Pair.getCenterRect().getHeight() / 4000;

		// Series axis reservation. It is skipped for an empty rectangle, for tick mark type 3, and
		// for a missing or hidden series axis model. szTitle stays 0x0 when the model has no text
		// element.
		if (!DoubleUtil.isEmpty(dr.toRect()) && Pair.getSeriesAxis().getTickMarkType() != 3 && elements.getSeriesAxis2().getChart() != null && elements.getSeriesAxis2().getChart().isVisible()) {
			ImageSize szTitle = new ImageSize(0, 0);
			if (elements.getSeriesAxis2().getTextElement() != null) {
				elements.getSeriesAxis2().getTextElement().bounds.getSize().copyTo(szTitle);
			}
			if (!rotated) {
				// The two label points are the ends of the depth edge; point indexes the lower of
				// the two, the one with the larger Y.
				PointF[] points = computeLabelPoints(Pair);
				int point = 0;
				if (points[0].getY() < points[1].getY()) {
					point = 1;
				}

				// Vertical distance per label step, rounded. Example: points at Y 400 and 340 with
				// labelStep 4 give -15.
				float rad = MathHelper.round((points[1].getY() - points[0].getY()) / labelStep);
				int valueSize = szAxis.getHeight() + categoryTicks;
				// On non-rotated charts, series labels get space only when the elevation is
				// positive.
				if (Pair.getAngle() > 0) {
					// Level edge: the room under the edge, less the title height, must hold the
					// label height plus ticks, and dr gives up only the missing part. Example:
					// bottom 600, title 20 and edge Y 560 leave 20; a need of 35 takes 15.
					if (points[0].getY() == points[1].getY()) {
						if (dr.getBottom() - szTitle.getHeight() - (int) points[0].getY() < valueSize) {
							if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
								dr.setHeight(dr.getHeight() + (valueSize - (dr.getBottom() - szTitle.getHeight() - (int) points[0].getY())));
							}
							else {
								dr.setHeight(dr.getHeight() - (valueSize - (dr.getBottom() - szTitle.getHeight() - (int) points[0].getY())));
							}
						}
					}
					else {
						// Tilted edge: the horizontal room needed is the title width plus the
						// rotated footprint of the labels. The labels are widened by the tick
						// allowance when the category axis has tick marks.
						ImageSize newSize = szAxis.copy();

						if (Pair.getCategoryAxis().getTickMarkType() != 3) {
							newSize.setWidth(newSize.getWidth() + categoryTicks);
						}

						int offset = szTitle.getWidth() + computeRotatedOffset(Pair, newSize.copy());
						// Octants 0, 4 and 8 need room to the right of the edge midpoint, and
						// octants 3 and 7 room to its left; other octants take nothing sideways.
						// Example: right 900, midpoint X 850 and offset 70 leave 20 missing, so
						// the width drops by 20.
						switch (factor) {
							case 0:
							case 4:
							case 8:
								if (dr.getRight() - (int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 < offset) {
									int measure = offset - (dr.getRight() - (int) MathHelper.round(points[0].getX() + points[1].getX()) / 2);
									if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
										dr.setWidth(dr.getWidth() + measure);
									}
									else {
										dr.setWidth(dr.getWidth() - measure);
									}
								}
								break;
							case 3:
							case 7:
								if ((int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 - dr.getLeft() < offset) {
									int measure = offset - ((int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 - dr.getLeft());
									if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
										dr.setLeft(dr.getLeft() - measure);
										dr.setWidth(dr.getWidth() + measure);
									}
									else {
										dr.setLeft(dr.getLeft() + measure);
										dr.setWidth(dr.getWidth() - measure);
									}
								}
								break;
							default:
								break;
						}

						// Vertical lift over one label step at the elevation angle. It is added to
						// the room under the lower point before that room is compared with the
						// label height.
						float factorSize = rad * (float) MathHelper.sin(Pair.getAngle() * Math.PI / 180);

						if ((int) (dr.getBottom() - points[point].getY() + factorSize) < szAxis.getHeight()) {
							if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
								dr.setHeight(dr.getHeight() + (szAxis.getHeight() - (int) (dr.getBottom() - points[point].getY() + factorSize)));
							}
							else {
								dr.setHeight(dr.getHeight() - (szAxis.getHeight() - (int) (dr.getBottom() - points[point].getY() + factorSize)));
							}
						}
					}
				}
			}
			else {
				// Rotated charts: series labels sit left of the projected corner and need their
				// width plus ticks. When the room is short, the full width is taken from the left,
				// not only the missing part.
				PointF centralPoint = computeCenterPoint(Pair).copy();
				int width = szAxis.getWidth() + categoryTicks;

				if ((int) (centralPoint.getX() - dr.getLeft()) < width) {
					if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
						dr.setLeft(dr.getLeft() - width);
						dr.setWidth(dr.getWidth() + width);
					}
					else {
						dr.setLeft(dr.getLeft() + width);
						dr.setWidth(dr.getWidth() - width);
					}
				}
			}
			if (Pair.getChartArea().isHidden() || !Pair.isReversed()) {
				ShapeRenderer.layoutBar(Pair, dr.toRect(), false, elements);
			}
		}

		// Value axis labels
		ImageSize sizeRef = ChartAxisRenderer.measureLabels(elements.getSecondaryHorizontalAxis2(), graphics, Pair.getValueAxis(), SeriesCollection.getSeriesAt(0), rotated).copy();

		// Value axis reservation, with the same guards as the series step but using the secondary
		// horizontal model.
		if (!DoubleUtil.isEmpty(dr.toRect()) && Pair.getValueAxis().getTickMarkType() != 3 && elements.getSecondaryHorizontalAxis2().getChart() != null && elements.getSecondaryHorizontalAxis2().getChart().isVisible()) {
			if (!rotated) {
				// Non-rotated: the corner from computeCenterPoint shows which side of the box the
				// value labels stand on; a corner X left of the abstract rectangle's X means the
				// left side.
				PointF centralPoint = computeCenterPoint(Pair).copy();

				if (centralPoint.getX() < Pair.getAbstractRect().getX()) {
					// Room on the left is the corner X minus dr's left, less the axis title width.
					// The need is the label width, less the data table width when a table exists.
					// When the room is short, the full need is taken from the left.
					int width = (int) (centralPoint.getX() - dr.getLeft());
					if (offsetPolarity == 0 && elements.getSecondaryHorizontalAxis2().getTextElement() != null) {
						width -= elements.getSecondaryHorizontalAxis2().getTextElement().bounds.getSize().getWidth();
					}
					int sizeRefWidth = sizeRef.getWidth();
					if (Pair.hasDataTable()) {
						sizeRefWidth -= Pair.getDataTableLayout().getSize().getWidth();
					}

					if (width < sizeRefWidth) {
						if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
							dr.setLeft(dr.getLeft() - sizeRefWidth);
							dr.setWidth(dr.getWidth() + sizeRefWidth);
						}
						else {
							dr.setLeft(dr.getLeft() + sizeRefWidth);
							dr.setWidth(dr.getWidth() - sizeRefWidth);
						}
					}
				}
				else if ((int) (dr.getRight() - centralPoint.getX()) < sizeRef.getWidth()) {
					if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
						dr.setWidth(dr.getWidth() + sizeRef.getWidth());
					}
					else {
						dr.setWidth(dr.getWidth() - sizeRef.getWidth());
					}
				}
				// Non-negative elevation: second-group octants also need half a label height under
				// the corner. Example: a 24-high label needs 12.
				if (Pair.getAngle() >= 0) {
					switch (factor) {
						case 1:
						case 2:
						case 5:
						case 6:
							if (dr.getBottom() - centralPoint.getY() < sizeRef.getHeight() / 2) {
								if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
									dr.setHeight(dr.getHeight() + sizeRef.getHeight() / 2);
								}
								else {
									dr.setHeight(dr.getHeight() - sizeRef.getHeight() / 2);
								}
							}
							break;
						default:
							break;
					}
				}
				else {
					// Negative elevation: if the room between dr's top and the box top (corner Y
					// minus depth) is under half a label height, dr's top moves by that half. Half
					// a label height always comes off the height as well.
					if (centralPoint.getY() - Pair.getAbstractRect().getDepth() - dr.getTop() < sizeRef.getHeight() / 2) {
						if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
							dr.setTop(dr.getTop() - sizeRef.getHeight() / 2);
						}
						else {
							dr.setTop(dr.getTop() + sizeRef.getHeight() / 2);
						}
					}
					if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
						dr.setHeight(dr.getHeight() + sizeRef.getHeight() / 2);
					}
					else {
						dr.setHeight(dr.getHeight() - sizeRef.getHeight() / 2);
					}
				}
			}
			else {
				// Rotated: value labels run under the first segment point, and dr gives up only
				// the missing vertical room.
				PointF[] anchors = computeSegmentPoints(Pair);
				int valueHeight = sizeRef.getHeight();

				if (dr.getBottom() - (int) anchors[0].getY() < valueHeight) {
					if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
						dr.setHeight(dr.getHeight() + (valueHeight - (dr.getBottom() - (int) anchors[0].getY())));
					}
					else {
						dr.setHeight(dr.getHeight() - (valueHeight - (dr.getBottom() - (int) anchors[0].getY())));
					}
				}
			}
			if (Pair.getChartArea().isHidden() || !Pair.isReversed()) {
				ShapeRenderer.layoutBar(Pair, dr.toRect(), rotated, elements);
			}
		}

		// Category axis labels
		ImageSize size = ChartAxisRenderer.layoutLabels(elements.getPrimaryHorizontalAxis(), graphics, Pair.getCategoryAxis(), dr.toRect(), labelStep, rotated, SeriesCollection.getSeriesAt(0)).copy();
		float labelPadding = Pair.getCategoryAxis().getMetrics().getFont().getFactor();
		// Tick padding is the getDpi value plus two scaled copies of the font factor, plus 0.5 and
		// truncated; for a non-negative sum this rounds. Example: terms 6, 2.4 and 1.68 sum to
		// 10.08, which becomes 10.
		int padding = ValueConverter.toInt(ValueConverter.toDouble(ValueConverter.toFloat(Pair.getCategoryAxis().getMetrics().getDpi(), 9) + ChartAxisRenderer.scaleToFortyPercent(labelPadding) + ChartAxisRenderer.scaleToTwentyEightPercent(labelPadding), 13) + 0.5, 14);

		// Multi-level labels multiply the padding by one plus their ratio. Example: padding 10
		// with ratio 2 gives 30.
		if (Pair.getSeriesCollection().getMultiLevelLabels() != null) {
			padding += padding * ArrayUtil2.toFactor(Pair.getSeriesCollection().getMultiLevelLabels()).getRatio();
		}

		// Category axis reservation, with the same guards; sizeTitle holds the axis title size
		// only when the primary model has a title.
		if (!DoubleUtil.isEmpty(dr.toRect()) && Pair.getCategoryAxis().getTickMarkType() != 3 && elements.getPrimaryHorizontalAxis().getChart() != null && elements.getPrimaryHorizontalAxis().getChart().isVisible()) {
			ImageSize sizeTitle = new ImageSize(0, 0);
			if (elements.getPrimaryHorizontalAxis().getChart() != null && elements.getPrimaryHorizontalAxis().getChart().hasTitle()) {
				elements.getPrimaryHorizontalAxis().getTextElement().bounds.getSize().copyTo(sizeTitle);
			}
			if (!rotated) {
				PointF[] positions = computeSegmentPoints(Pair);
				int idx = 0;
				if (positions[0].getY() < positions[1].getY()) {
					idx = 1;
				}

				// Per-step vertical distance as in the series step, now taken from the front-edge
				// segment points.
				float titleStep = MathHelper.round((positions[1].getY() - positions[0].getY()) / labelStep);
				int pad = size.getHeight() + padding;
				// Unlike the series step, an elevation of zero also takes part here.
				if (Pair.getAngle() >= 0) {
					// Level front edge: the room under it must hold the title, the label height
					// and the padding, and only the missing part is taken.
					if (positions[0].getY() == positions[1].getY()) {
						if (dr.getBottom() - sizeTitle.getHeight() - (int) positions[0].getY() < pad) {
							if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
								dr.setHeight(dr.getHeight() + (pad - (dr.getBottom() - sizeTitle.getHeight() - (int) positions[0].getY())));
							}
							else {
								dr.setHeight(dr.getHeight() - (pad - (dr.getBottom() - sizeTitle.getHeight() - (int) positions[0].getY())));
							}
						}
					}
					else {
						ImageSize newSize = size.copy();
						if (Pair.getCategoryAxis().getTickMarkType() != 3) {
							newSize.setWidth(newSize.getWidth() + padding);
						}
						int offset = sizeTitle.getWidth() + computeRotatedOffset(Pair, newSize.copy());
						// Category labels use the other octants: 1 and 5 need room left of the
						// midpoint, and 2 and 6 need room right of it.
						switch (factor) {
							case 1:
							case 5:
								if ((int) MathHelper.round(positions[0].getX() + positions[1].getX()) / 2 - dr.getLeft() < offset) {
									int measure = offset - ((int) MathHelper.round(positions[0].getX() + positions[1].getX()) / 2 - dr.getLeft());
									if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
										dr.setLeft(dr.getLeft() - measure);
										dr.setWidth(dr.getWidth() + measure);
									}
									else {
										dr.setLeft(dr.getLeft() + measure);
										dr.setWidth(dr.getWidth() - measure);
									}
								}
								break;
							case 2:
							case 6:
								if (dr.getRight() - (int) MathHelper.round(positions[0].getX() + positions[1].getX()) / 2 < offset) {
									int measure = offset - (dr.getRight() - (int) MathHelper.round(positions[0].getX() + positions[1].getX()) / 2);
									if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
										dr.setWidth(dr.getWidth() + measure);
									}
									else {
										dr.setWidth(dr.getWidth() - measure);
									}
								}
								break;
							default:
								break;
						}

						// Same lift per label step as in the series step, added to the room under
						// the lower front point.
						float factor3 = titleStep * (float) MathHelper.sin(Pair.getAngle() * Math.PI / 180);

						if ((int) (dr.getBottom() - positions[idx].getY() + factor3) < size.getHeight()) {
							if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
								dr.setHeight(dr.getHeight() + (size.getHeight() - (int) (dr.getBottom() - positions[idx].getY() + factor3)));
							}
							else {
								dr.setHeight(dr.getHeight() - (size.getHeight() - (int) (dr.getBottom() - positions[idx].getY() + factor3)));
							}
						}
					}
				}
			}
			else {
				// Rotated: category labels need their width plus padding to the left of the
				// projected corner, and the full amount is taken when the room is short.
				PointF centralPoint = computeCenterPoint(Pair).copy();
				int margin = size.getWidth() + padding;

				if ((int) (centralPoint.getX() - dr.getLeft()) < margin) {
					if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
						dr.setLeft(dr.getLeft() - margin);
						dr.setWidth(dr.getWidth() + margin);
					}
					else {
						dr.setLeft(dr.getLeft() + margin);
						dr.setWidth(dr.getWidth() - margin);
					}
				}
			}

			if (Pair.getChartArea().isHidden() || !Pair.isReversed()) {
				ShapeRenderer.layoutBar(Pair, dr.toRect(), rotated, elements);
			}
		}

		// Second data table pass. After the axis reservations the table is measured again against
		// the smaller dr, and only growth is applied. Example: a table height rising from 40 to 52
		// gives 12. The table bounds grow by 12, and dr loses 12, or 15 where labelGap is added;
		// in the second-group and default branches the table top also moves by 12.
		if (!DoubleUtil.isEmpty(dr.toRect()) && Pair.hasDataTable()) {
			int height = DataTableRenderer.measureTableHeight(graphics, Pair.getDataTableLayout(), dr.toRect(), null);
			if (height > Pair.getDataTableLayout().getTableHeight()) {
				int measure = height - Pair.getDataTableLayout().getTableHeight();
				Pair.getDataTableLayout().setTableHeight(height);
				Pair.getDataTableLayout().bounds.setHeight(Pair.getDataTableLayout().bounds.getHeight() + measure);
				computeSegmentPoints(Pair);

				if (Pair.getAngle() > 0 && !rotated) {
					switch (factor) {
						case 0:
						case 3:
						case 4:
						case 7:
						case 8:
							if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
								dr.setHeight(dr.getHeight() + (measure + labelGap));
							}
							else {
								dr.setHeight(dr.getHeight() - (measure + labelGap));
							}
							Pair.getCategoryAxis().setLabelPosition(3);
							Pair.getCategoryAxis().setMajorUnitType(2);
							Pair.getCategoryAxis().setMinorUnitType(2);
							break;
						case 1:
						case 2:
						case 5:
						case 6:
							if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
								Pair.getDataTableLayout().bounds.setTop(Pair.getDataTableLayout().bounds.getTop() + measure);
								dr.setHeight(dr.getHeight() + measure);
							}
							else {
								dr.setHeight(dr.getHeight() - measure);
								Pair.getDataTableLayout().bounds.setTop(Pair.getDataTableLayout().bounds.getTop() - measure);
							}
							break;
					}
				}
				else {
					if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
						Pair.getDataTableLayout().bounds.setTop(Pair.getDataTableLayout().bounds.getTop() + measure);
						dr.setHeight(dr.getHeight() + measure);
					}
					else {
						dr.setHeight(dr.getHeight() - measure);
						Pair.getDataTableLayout().bounds.setTop(Pair.getDataTableLayout().bounds.getTop() - measure);
					}
				}

				if (Pair.getChartArea().isHidden() || !Pair.isReversed()) {
					ShapeRenderer.layoutBar(Pair, dr.toRect(), rotated, elements);
				}
			}
		}

		// Value labels are generated again when their measured extent is larger than the box along
		// the value direction: its width for rotated charts, its depth otherwise. This happens
		// only with an automatic maximum, more than three tick labels and a non-zero limit. The
		// old labels are cleared and the captured automatic flags restored first.
		if (elements.getSecondaryHorizontalAxis2().getChart() != null && elements.getSecondaryHorizontalAxis2().getChart().isVisible()) {
			// Recompute the value axis labels when they do not fit the plot
			float areaSize = NumberFormatUtil.measureAxisTitle(graphics, Pair.getValueAxis(), rotated, Pair.getSeriesCollection().getSeriesAt(0), dr.toRect(), elements.getSecondaryHorizontalAxis2());

			int len = 0;
			int limit;

			if (rotated) {
				limit = DoubleUtil.ceilInt(Pair.getAbstractRect().getWidth());
			}
			else {
				limit = DoubleUtil.ceilInt(Pair.getAbstractRect().getDepth());
			}

			if (valueAxisMaximum) {
				if (Pair.getValueAxis().tickLabels.size() > 3) {
					if (areaSize > limit) {
						if (limit != 0) {
							Pair.getValueAxis().tickLabels.clear();
							Pair.getValueAxis().setAutoMaximum(valueAxisMaximum);
							Pair.getValueAxis().setAutoMinorUnit(valueAxisMinorUnit);
							Pair.getValueAxis().setAutoMajorUnit(valueAxisMajorUnit);
							Pair.getValueAxis().setAutoMinimum(valueAxisMinimum);
							// The new labels are built against the current, smaller rectangle, and
							// the first series' type is passed where the first call passed the
							// chart type.
							NumberFormatUtil.drawAxisTitleText(graphics, Pair.getValueAxis(), min, max, Pair.getValueAxis().tickLabels, Pair.getSeriesCollection().getSeriesAt(0).getSeriesType(), dr.toRect(), rotated, Pair.getSeriesCollection().getSeriesAt(0), elements.getSecondaryHorizontalAxis2());
						}
					}
				}
			}
		}

		// Swap the plot rectangle with the stored chart area bounds
		if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
			// dr takes the stored chart area bounds, and the area takes the rectangle built by the
			// growing steps; the axis titles below are then placed against dr.
			Rectangle2 tmpdr = new Rectangle2(dr.getLeft(), dr.getTop(), dr.getWidth(), dr.getHeight());
			dr = new Rectangle2(Pair.getChartArea().bounds.getLeft(), Pair.getChartArea().bounds.getTop(), Pair.getChartArea().bounds.getWidth(), Pair.getChartArea().bounds.getHeight());
			Pair.getChartArea().bounds = new Rectangle2(tmpdr.getLeft(), tmpdr.getTop(), tmpdr.getWidth(), tmpdr.getHeight());
		}

		// Axis titles are positioned last, against the final rectangle and the label sizes
		// measured above.
		if (elements.getPrimaryHorizontalAxis().getChart() != null && elements.getPrimaryHorizontalAxis().getChart().hasTitle() && elements.getPrimaryHorizontalAxis().getChart().isVisible()) {
			positionLabelRelative(elements.getPrimaryHorizontalAxis(), Pair.getCategoryAxis(), dr.toRect(), rotated, sizeRef.copy(), size.copy(), padding);
		}

		if (elements.getSecondaryHorizontalAxis2().getChart() != null && elements.getSecondaryHorizontalAxis2().getChart().hasTitle() && elements.getSecondaryHorizontalAxis2().getChart().isVisible()) {
			positionLabelRelative(elements.getSecondaryHorizontalAxis2(), Pair.getValueAxis(), dr.toRect(), rotated, sizeRef.copy(), size.copy(), padding);
		}

		// Series axis title. Over a level depth edge it is centred on the midpoint; with a
		// negative elevation it is left where it is. Over a tilted edge it goes to the right of
		// the midpoint (octants 0, 4, 8) or to the left by its own width (3, 7), beyond the
		// rotated footprint of the labels, with its top at the midpoint Y.
		if (elements.getSeriesAxis2().getChart() != null && elements.getSeriesAxis2().getChart().hasTitle() && elements.getSeriesAxis2().getChart().isVisible()) {
			ImageSize sizeTitle = szAxis.copy();
			if (Pair.getSeriesAxis().getTickMarkType() != 3) {
				sizeTitle.setWidth(sizeTitle.getWidth() + categoryTicks);
			}
			PointF[] positions = computeLabelPoints(Pair);

			if (positions[0].getY() == positions[1].getY()) {
				if (Pair.getAngle() >= 0) {
					elements.getSeriesAxis2().getTextElement().bounds.setLeft(ValueConverter.toInt((positions[0].getX() + positions[1].getX()) / ValueConverter.toFloat(2, 9) - ValueConverter.toFloat(elements.getSeriesAxis2().getTextElement().bounds.getWidth() / 2, 9), 13));
				}
			}
			else {
				float pos1 = positions[0].getX() >= positions[1].getX() ? positions[1].getX() : positions[0].getX();
				float pos2 = positions[0].getX() >= positions[1].getX() ? positions[0].getX() : positions[1].getX();
				switch (factor) {
					case 0:
					case 4:
					case 8:
						elements.getSeriesAxis2().getTextElement().bounds.setLeft(ValueConverter.toInt(MathHelper.round(positions[0].getX() + positions[1].getX()) / ValueConverter.toFloat(2, 9) + ValueConverter.toFloat(computeRotatedOffset(Pair, sizeTitle.copy()), 9), 13));
						break;
					case 3:
					case 7:
						elements.getSeriesAxis2().getTextElement().bounds.setLeft(ValueConverter.toInt(MathHelper.round(positions[0].getX() + positions[1].getX()) / ValueConverter.toFloat(2, 9) - ValueConverter.toFloat(elements.getSeriesAxis2().getTextElement().bounds.getWidth(), 9) - ValueConverter.toFloat(computeRotatedOffset(Pair, sizeTitle.copy()), 9), 13));
						break;
					default:
						break;
				}
				elements.getSeriesAxis2().getTextElement().bounds.setTop(ValueConverter.toInt(MathHelper.round(positions[0].getY() + positions[1].getY()) / ValueConverter.toFloat(2, 9), 13));
			}
		}

		// Final data table placement for non-rotated charts with a positive elevation in
		// first-group octants. The table spans the front edge between the two segment points,
		// starting at the one with the smaller X. Example: points at X 375 and 575 give left 375
		// and width 200.
		if (Pair.hasDataTable() && !rotated) {
			PointF[] anchorPoints = computeSegmentPoints(Pair);

			if (Pair.getAngle() > 0) {
				switch (factor) {
					case 0:
					case 3:
					case 4:
					case 7:
					case 8: {
						// idx picks the front point with the smaller X, and 1 - idx is the other
						// one.
						int idx = anchorPoints[0].getX() < anchorPoints[1].getX() ? 0 : 1;

						Pair.getDataTableLayout().bounds.setLeft((int) anchorPoints[idx].getX());
						Pair.getDataTableLayout().bounds.setTop((int) anchorPoints[idx].getY());
						Pair.getDataTableLayout().bounds.setWidth((int) MathHelper.round(anchorPoints[1 - idx].getX() - anchorPoints[idx].getX()));
						break;
					}
					default:
						break;
				}
			}
		}
	}

	/**
	 * Lays out the pair and then draws it in this order: box, series, axis labels, axis titles,
	 * chart title, data table and legend. A new PlotRenderer built here holds the element models
	 * that the layout fills in and the drawing steps read.
	 */
	static void drawTitleLayout(AxisPair Pair) {
		GraphicsRenderer graphics = Pair.getRenderer();

		Chart chart = Pair.getChart();
		PlotRenderer elements = new PlotRenderer(chart, graphics, Pair);
		layoutChart(Pair, chart, elements);

		// The renderer length is saved so that the value 4, set for transparent fills below, can
		// be restored afterwards.
		int currentDep = Pair.getRenderer().getLength();
		Pair.getSeriesCollection();

		if (Pair.getSeriesCollection().size() == 0 || NumberFormatUtil
				.countItems(Pair.getSeriesCollection().getInnerSeriesList()) == 0) {
			return;
		}

		boolean rotated = NumberFormatUtil.isRotatedChart(Pair.getChartType());
		boolean contentSkipped = Pair.getChartArea().isContentSkipped();

		int labelStep = Pair.getSeriesCollection().getMaxLabelIndex();

		// Offsets passed to the series drawers: one from the box span and width, one from the box
		// top (Y minus depth) and depth; the axis minimum is passed as it is.
		float categoryPadding = NumberFormatUtil.computeAxisOffset(Pair.getValueAxis(), ValueConverter.toInt(Pair.getAbstractRect().getSpan(), 13), ValueConverter.toInt(Pair.getAbstractRect().getWidth(), 13), rotated);
		double minimumOffset = Pair.getValueAxis().getMinimum();
		float maximumOffset = NumberFormatUtil.computeAxisOffset(Pair.getValueAxis(), ValueConverter.toInt(Pair.getAbstractRect().getY() - Pair.getAbstractRect().getDepth(), 13), ValueConverter.toInt(Pair.getAbstractRect().getDepth(), 13), rotated);

		// The area is updated first so that its inner bounds, used as the wall for category
		// labels, are current.
		Pair.getChartArea().update();
		Rectangle2 wall = Pair.getChartArea().innerBounds.toRect();

		ShapeRenderer.render3DBox(graphics, Pair, rotated, elements);

		Series firstSeries = (Series) Pair.getSeriesCollection().getSortedSeries().get_Item(0);
		// Series drawing is skipped when the chart area reports skipped content. Otherwise the
		// chart type picks the drawer, and types not listed draw no series.
		if (!contentSkipped) {
			switch (Pair.getChartType()) {
				case 3:
				case 7:
				case 11:
				case 15:
					SeriesRenderer.drawBar(graphics, Pair, maximumOffset, minimumOffset, labelStep, elements);
					break;
				case 4:
				case 8:
				case 12:
				case 16:
					SeriesRenderer.drawLine(graphics, Pair, minimumOffset, labelStep, elements);
					break;
				case 5:
				case 9:
				case 13:
				case 17:
					SeriesRenderer.drawArea(graphics, Pair, minimumOffset, labelStep, elements);
					break;
				case 6:
				case 10:
				case 14:
				case 18:
					SeriesRenderer.drawScatter(graphics, Pair, maximumOffset, minimumOffset, labelStep, elements);
					break;
				case 25:
					SeriesRenderer.drawBubble(graphics, Pair, maximumOffset, minimumOffset, labelStep, elements);
					break;
				case 27:
				case 30:
					PieLabelLayout.layoutSeries(graphics, Pair, elements);
					break;
				case 33:
				case 38:
				case 41:
				case 44:
					SeriesLayoutHelper.layoutPieSeries(graphics, Pair, categoryPadding, minimumOffset, labelStep, elements);
					break;
				case 36:
				case 39:
				case 42:
				case 45:
					SeriesLayoutHelper.layoutAreaSeries(graphics, Pair, minimumOffset, labelStep, elements);
					break;
				case 37:
				case 40:
				case 43:
				case 46:
					SeriesLayoutHelper.layoutRadialSeries(graphics, Pair, minimumOffset, labelStep, elements);
					break;
				case 50:
					ChartSeriesLayout.layoutLabels(graphics, Pair, maximumOffset, minimumOffset, labelStep, elements);
					break;
				case 51:
					ChartSeriesLayout.layoutAreaPoints(graphics, Pair, maximumOffset, minimumOffset, labelStep, false, elements);
					break;
				case 52:
					ChartSeriesLayout.layoutAreaPoints(graphics, Pair, maximumOffset, minimumOffset, labelStep, true, elements);
					break;
				default:
					break;
			}
		}

		// With both the background and the chart area fill transparent, the renderer length is set
		// to 4 while axis labels are drawn. The same test runs after them to restore the saved
		// length.
		if (Pair.getBackground().getFillFormat().isTransparent() && Pair.getChartArea().getFillFormat().isTransparent()) {
			Pair.getRenderer().setLength(4);
		}

		if (elements.getSecondaryHorizontalAxis2().getChart() != null && elements.getSecondaryHorizontalAxis2().getChart().isVisible()) {
			// Rotated charts use the rotated value-label drawer and the wall-based category
			// drawer; other charts lay category labels along the projected path.
			if (rotated) {
				ChartAxisRenderer.drawRotatedAxisLabels(graphics, Pair.getValueAxis(), elements.getSecondaryHorizontalAxis2());
			}
			else {
				ChartAxisRenderer.drawAxisLabels(graphics, Pair.getValueAxis(), elements.getSecondaryHorizontalAxis2());
			}
		}
		if (elements.getPrimaryHorizontalAxis().getChart() != null && elements.getPrimaryHorizontalAxis().getChart().isVisible()) {
			if (rotated) {
				ChartAxisRenderer.drawCategoryLabels(graphics, Pair.getCategoryAxis(), labelStep, wall.toRect(), elements.getPrimaryHorizontalAxis());
			}
			else {
				ChartAxisRenderer.layoutLabelsAlongPath(graphics, Pair.getCategoryAxis(), labelStep, wall.toRect(), rotated, elements.getPrimaryHorizontalAxis());
			}
		}

		if (elements.getSeriesAxis2().getChart() != null && elements.getSeriesAxis2().getChart().isVisible()) {
			ChartAxisRenderer.drawErrorBars(graphics, Pair.getSeriesAxis(), elements.getSeriesAxis2());
		}

		if (Pair.getBackground().getFillFormat().isTransparent() && Pair.getChartArea().getFillFormat().isTransparent()) {
			Pair.getRenderer().setLength(currentDep);
		}

		// Axis titles are drawn through drawTitle, which does nothing when content is skipped.
		if (elements.getSecondaryHorizontalAxis2().getChart() != null && elements.getSecondaryHorizontalAxis2().getChart().hasTitle() && elements.getSecondaryHorizontalAxis2().getChart().isVisible()) {
			drawTitle(Pair, elements, elements.getSecondaryHorizontalAxis2());
		}
		if (elements.getPrimaryHorizontalAxis().getChart() != null && elements.getPrimaryHorizontalAxis().getChart().hasTitle() && elements.getPrimaryHorizontalAxis().getChart().isVisible()) {
			drawTitle(Pair, elements, elements.getPrimaryHorizontalAxis());
		}
		if (elements.getSeriesAxis2().getChart() != null && elements.getSeriesAxis2().getChart().hasTitle() && elements.getSeriesAxis2().getChart().isVisible()) {
			drawTitle(Pair, elements, elements.getSeriesAxis2());
		}

		if (chart.hasTitle()) {
			ValueConverter.cast(chart.getChartTitle(), ChartTitle.class).measure(elements, elements.getTitle());
		}

		// The data table is drawn at the bounds that layoutChart left in its layout.
		if (Pair.hasDataTable()) {
			DataTableRenderer.renderDataTable(graphics, Pair.getDataTableLayout(), Pair.getDataTableLayout().bounds.getLeft(), Pair.getDataTableLayout().bounds.getTop(), Pair.getDataTableLayout().bounds.getWidth(), rotated, elements);
		}

		// Legend drawing uses the same split as legend placement in layoutChart (types 30 and 27,
		// or an overlay legend). An inline legend on a transparent background gets the same
		// temporary renderer length.
		if (chart.hasLegend()) {
			if (Pair.getBackground().getFillFormat().isTransparent() && elements.getLegend().isInline()) {
				Pair.getRenderer().setLength(4);
			}
			if (Pair.getChartType() == 30 || Pair.getChartType() == 27 || elements.getLegend().isOverlay()) {
				LegendLayout.layoutLegendEntries(graphics, firstSeries, elements, (Legend) chart.getLegend());
			}
			else {
				LegendLayout.layoutLegendEntriesGrid(graphics, rotated, firstSeries, elements, (Legend) chart.getLegend());
			}
			if (Pair.getBackground().getFillFormat().isTransparent() && elements.getLegend().isInline()) {
				Pair.getRenderer().setLength(currentDep);
			}
		}
	}

	/**
	 * Changes only chart types 27 and 30. Auto-coloured series are marked selected, labels are
	 * hidden, the tick and label offsets of both axes are zeroed, and the elevation angle is
	 * clamped to 1–90. Other types are left untouched.
	 */
	private static void normalizeRotation(AxisPair Pair) {
		switch (Pair.getChartType()) {
			case 27:
			case 30:
				// The pair-level settings inside the loop are the same for every series; only the
				// selection depends on each series.
				for (Series ts : (Iterable<Series>) Pair.getSeriesCollection()) {
					if (ts.isAutoColor()) {
						ts.setSelected(true);
					}
					Pair.setShowLabels(false);
					Pair.getCategoryAxis().getMinorTickSettings().setOffset(0);
					Pair.getCategoryAxis().getLabelSettings().setOffset(0);
					Pair.getValueAxis().getMinorTickSettings().setOffset(0);
					Pair.getValueAxis().getLabelSettings().setOffset(0);
				}
				if (Pair.getAngle() < 1) {
					Pair.setAngle(1);
				}
				if (Pair.getAngle() > 90) {
					Pair.setAngle(90);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Projects the abstract rectangle as a parallelogram and returns its four corners. Entries 0
	 * and 1 form one edge and entries 2 and 3 the opposite edge. For octants 0, 3, 4, 7 and 8
	 * entries 0 and 1 share a Y, so the edge is level; for octants 1, 2, 5 and 6 their Y differs
	 * when the elevation is non-zero, which callers treat as a tilted edge. Octants outside 0–8
	 * leave the array as created.
	 */
	static PointF[] computeSegmentPoints(AxisPair Pair) {
		PointF centralPoint = new PointF(Pair.getAbstractRect().getX(), Pair.getAbstractRect().getY());

		// Rotation folded into 0–44 within each quarter turn. Examples: 30 stays 30, 60 gives 30
		// and 100 gives 10.
		int angle = Pair.getRotation() % 90;
		if (angle >= 45) {
			angle = 90 - angle;
		}
		// The first octant group runs the width along the edge, and the second swaps width and
		// height.
		int factor = Pair.getRotation() / 45;
		float length = 0;
		float height = 0;
		switch (factor) {
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				length = Pair.getAbstractRect().getWidth();
				height = Pair.getAbstractRect().getHeight();
				break;
			default:
				length = Pair.getAbstractRect().getHeight();
				height = Pair.getAbstractRect().getWidth();
				break;
		}

		// a is the horizontal skew from the folded rotation, and b is the vertical drop from the
		// elevation angle.
		float a = height * (float) MathHelper.sin((angle * Math.PI) / 180);
		float b = height * (float) MathHelper.sin((Pair.getAngle() * Math.PI) / 180);

		PointF[] measure = (PointF[]) ArrayUtil2.asTypedArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(PointF.class), 4));
		PointF[] points = (PointF[]) ArrayUtil2.asTypedArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(PointF.class), 4));

		// Example for octant 0: centre (500, 400), width 200, height 100, rotation 30 and angle 30
		// give a = 50 and b = 50. The corners are (375, 425), (575, 425), (625, 375) and (425,
		// 375), returned in the order 0, 1, 3, 2 so the first two lie on the level edge at Y 425.
		switch (factor) {
			case 0:
			case 8:
				measure[0].setX(centralPoint.getX() - (length + a) / 2);
				measure[1].setX(measure[0].getX() + length);
				measure[2].setX(measure[1].getX() + a);
				measure[3].setX(measure[0].getX() + a);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() - b);
				measure[3].setY(measure[2].getY());
				measure[0].copyTo(points[0]);
				measure[1].copyTo(points[1]);
				measure[3].copyTo(points[2]);
				measure[2].copyTo(points[3]);
				break;
			// Octants 1 and 2 run the height along the edge and start at the upper corner, so the
			// first two returned points differ in Y by b.
			case 1:
				measure[0].setX(centralPoint.getX() - (length + a) / 2);
				measure[1].setX(measure[0].getX() + a);
				measure[2].setX(measure[1].getX() + length);
				measure[3].setX(measure[0].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY() + b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[0].copyTo(points[0]);
				measure[1].copyTo(points[1]);
				measure[3].copyTo(points[2]);
				measure[2].copyTo(points[3]);
				break;
			case 2:
				measure[1].setX(centralPoint.getX() - (length + a) / 2);
				measure[0].setX(measure[1].getX() + a);
				measure[2].setX(measure[1].getX() + length);
				measure[3].setX(measure[0].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY() + b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[3].copyTo(points[0]);
				measure[2].copyTo(points[1]);
				measure[0].copyTo(points[2]);
				measure[1].copyTo(points[3]);
				break;
			case 3:
				measure[1].setX(centralPoint.getX() - (length + a) / 2);
				measure[0].setX(measure[1].getX() + length);
				measure[2].setX(measure[1].getX() + a);
				measure[3].setX(measure[2].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() + b);
				measure[3].setY(measure[2].getY());
				measure[3].copyTo(points[0]);
				measure[2].copyTo(points[1]);
				measure[0].copyTo(points[2]);
				measure[1].copyTo(points[3]);
				break;
			case 4:
				measure[0].setX(centralPoint.getX() + (length + a) / 2);
				measure[1].setX(measure[0].getX() - length);
				measure[2].setX(measure[1].getX() - a);
				measure[3].setX(measure[2].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() + b);
				measure[3].setY(measure[2].getY());
				measure[3].copyTo(points[0]);
				measure[2].copyTo(points[1]);
				measure[0].copyTo(points[2]);
				measure[1].copyTo(points[3]);
				break;
			case 5:
				measure[0].setX(centralPoint.getX() + (length + a) / 2);
				measure[1].setX(measure[0].getX() - a);
				measure[2].setX(measure[1].getX() - length);
				measure[3].setX(measure[0].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY() - b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[3].copyTo(points[0]);
				measure[2].copyTo(points[1]);
				measure[0].copyTo(points[2]);
				measure[1].copyTo(points[3]);
				break;
			case 6:
				measure[1].setX(centralPoint.getX() + (length + a) / 2);
				measure[0].setX(measure[1].getX() - a);
				measure[2].setX(measure[1].getX() - length);
				measure[3].setX(measure[0].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY() - b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[0].copyTo(points[0]);
				measure[1].copyTo(points[1]);
				measure[3].copyTo(points[2]);
				measure[2].copyTo(points[3]);
				break;
			case 7:
				measure[1].setX(centralPoint.getX() + (length + a) / 2);
				measure[0].setX(measure[1].getX() - length);
				measure[2].setX(measure[1].getX() - a);
				measure[3].setX(measure[2].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() - b);
				measure[3].setY(measure[2].getY());
				measure[0].copyTo(points[0]);
				measure[1].copyTo(points[1]);
				measure[3].copyTo(points[2]);
				measure[2].copyTo(points[3]);
				break;
			default:
				break;
		}

		return points;
	}

	/**
	 * Same projection as computeSegmentPoints, but returns only the two corners of the depth edge
	 * used by series labels: corners 1 and 2 for octants 0–3, and corners 0 and 3 for octants 4–7.
	 * Example for octant 0 with the numbers used there: (575, 425) and (625, 375).
	 */
	static PointF[] computeLabelPoints(AxisPair Pair) {
		PointF centralPoint = new PointF(Pair.getAbstractRect().getX(), Pair.getAbstractRect().getY());

		int angle = Pair.getRotation() % 90;
		if (angle >= 45) {
			angle = 90 - angle;
		}
		int factor = Pair.getRotation() / 45;
		float length = 0;
		float height = 0;
		switch (factor) {
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				length = Pair.getAbstractRect().getWidth();
				height = Pair.getAbstractRect().getHeight();
				break;
			default:
				length = Pair.getAbstractRect().getHeight();
				height = Pair.getAbstractRect().getWidth();
				break;
		}

		float a = height * (float) MathHelper.sin((angle * Math.PI) / 180);
		float b = height * (float) MathHelper.sin((Pair.getAngle() * Math.PI) / 180);

		PointF[] measure = (PointF[]) ArrayUtil2.asTypedArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(PointF.class), 4));
		// Only two entries are returned; for octants outside 0–8 they stay as created.
		PointF[] Points = (PointF[]) ArrayUtil2.asTypedArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(PointF.class), 2));

		switch (factor) {
			case 0:
			case 8:
				measure[0].setX(centralPoint.getX() - (length + a) / 2);
				measure[1].setX(measure[0].getX() + length);
				measure[2].setX(measure[1].getX() + a);
				measure[3].setX(measure[0].getX() + a);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() - b);
				measure[3].setY(measure[2].getY());
				measure[1].copyTo(Points[0]);
				measure[2].copyTo(Points[1]);
				break;
			case 1:
				measure[0].setX(centralPoint.getX() - (length + a) / 2);
				measure[1].setX(measure[0].getX() + a);
				measure[2].setX(measure[1].getX() + length);
				measure[3].setX(measure[0].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY() + b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[1].copyTo(Points[0]);
				measure[2].copyTo(Points[1]);
				break;
			case 2:
				measure[1].setX(centralPoint.getX() - (length + a) / 2);
				measure[0].setX(measure[1].getX() + a);
				measure[2].setX(measure[1].getX() + length);
				measure[3].setX(measure[0].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY() + b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[1].copyTo(Points[0]);
				measure[2].copyTo(Points[1]);
				break;
			case 3:
				measure[1].setX(centralPoint.getX() - (length + a) / 2);
				measure[0].setX(measure[1].getX() + length);
				measure[2].setX(measure[1].getX() + a);
				measure[3].setX(measure[2].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() + b);
				measure[3].setY(measure[2].getY());
				measure[1].copyTo(Points[0]);
				measure[2].copyTo(Points[1]);
				break;
			case 4:
				measure[0].setX(centralPoint.getX() + (length + a) / 2);
				measure[1].setX(measure[0].getX() - length);
				measure[2].setX(measure[1].getX() - a);
				measure[3].setX(measure[2].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() + b);
				measure[3].setY(measure[2].getY());
				measure[0].copyTo(Points[0]);
				measure[3].copyTo(Points[1]);
				break;
			case 5:
				measure[0].setX(centralPoint.getX() + (length + a) / 2);
				measure[1].setX(measure[0].getX() - a);
				measure[2].setX(measure[1].getX() - length);
				measure[3].setX(measure[0].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY() - b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[0].copyTo(Points[0]);
				measure[3].copyTo(Points[1]);
				break;
			case 6:
				measure[1].setX(centralPoint.getX() + (length + a) / 2);
				measure[0].setX(measure[1].getX() - a);
				measure[2].setX(measure[1].getX() - length);
				measure[3].setX(measure[0].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY() - b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[0].copyTo(Points[0]);
				measure[3].copyTo(Points[1]);
				break;
			case 7:
				measure[1].setX(centralPoint.getX() + (length + a) / 2);
				measure[0].setX(measure[1].getX() - length);
				measure[2].setX(measure[1].getX() - a);
				measure[3].setX(measure[2].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() - b);
				measure[3].setY(measure[2].getY());
				measure[0].copyTo(Points[0]);
				measure[3].copyTo(Points[1]);
				break;
			default:
				break;
		}

		return Points;
	}

	/**
	 * Same projection, returning one corner chosen per octant: corner 0 for octants 0, 5 and 8,
	 * corner 1 for 2 and 7, corner 2 for 1 and 4, and corner 3 for 3 and 6. Callers compare its X
	 * with the abstract rectangle's X to decide whether axis labels go left or right. Example for
	 * octant 0 with the earlier numbers: (375, 425), left of X 500.
	 */
	static PointF computeCenterPoint(AxisPair Pair) {
		PointF centralPoint = new PointF(Pair.getAbstractRect().getX(), Pair.getAbstractRect().getY());

		int angle = Pair.getRotation() % 90;
		if (angle >= 45) {
			angle = 90 - angle;
		}
		int factor = Pair.getRotation() / 45;
		float length = 0;
		float height = 0;
		switch (factor) {
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				length = Pair.getAbstractRect().getWidth();
				height = Pair.getAbstractRect().getHeight();
				break;
			default:
				length = Pair.getAbstractRect().getHeight();
				height = Pair.getAbstractRect().getWidth();
				break;
		}

		float a = height * (float) MathHelper.sin((angle * Math.PI) / 180);
		float b = height * (float) MathHelper.sin((Pair.getAngle() * Math.PI) / 180);

		PointF[] measure = (PointF[]) ArrayUtil2.asTypedArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(PointF.class), 4));
		// Starts at the origin and stays there for octants outside 0–8.
		PointF centre = PointF.Zero.copy();

		switch (factor) {
			case 0:
			case 8:
				measure[0].setX(centralPoint.getX() - (length + a) / 2);
				measure[1].setX(measure[0].getX() + length);
				measure[2].setX(measure[1].getX() + a);
				measure[3].setX(measure[0].getX() + a);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() - b);
				measure[3].setY(measure[2].getY());
				measure[0].copyTo(centre);
				break;
			case 1:
				measure[0].setX(centralPoint.getX() - (length + a) / 2);
				measure[1].setX(measure[0].getX() + a);
				measure[2].setX(measure[1].getX() + length);
				measure[3].setX(measure[0].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY() + b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[2].copyTo(centre);
				break;
			case 2:
				measure[1].setX(centralPoint.getX() - (length + a) / 2);
				measure[0].setX(measure[1].getX() + a);
				measure[2].setX(measure[1].getX() + length);
				measure[3].setX(measure[0].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY() + b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[1].copyTo(centre);
				break;
			case 3:
				measure[1].setX(centralPoint.getX() - (length + a) / 2);
				measure[0].setX(measure[1].getX() + length);
				measure[2].setX(measure[1].getX() + a);
				measure[3].setX(measure[2].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() + b);
				measure[3].setY(measure[2].getY());
				measure[3].copyTo(centre);
				break;
			case 4:
				measure[0].setX(centralPoint.getX() + (length + a) / 2);
				measure[1].setX(measure[0].getX() - length);
				measure[2].setX(measure[1].getX() - a);
				measure[3].setX(measure[2].getX() + length);
				measure[0].setY(centralPoint.getY() - b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() + b);
				measure[3].setY(measure[2].getY());
				measure[2].copyTo(centre);
				break;
			case 5:
				measure[0].setX(centralPoint.getX() + (length + a) / 2);
				measure[1].setX(measure[0].getX() - a);
				measure[2].setX(measure[1].getX() - length);
				measure[3].setX(measure[0].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY() - b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[0].copyTo(centre);
				break;
			case 6:
				measure[1].setX(centralPoint.getX() + (length + a) / 2);
				measure[0].setX(measure[1].getX() - a);
				measure[2].setX(measure[1].getX() - length);
				measure[3].setX(measure[0].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY() - b);
				measure[2].setY(measure[1].getY());
				measure[3].setY(measure[0].getY());
				measure[3].copyTo(centre);
				break;
			case 7:
				measure[1].setX(centralPoint.getX() + (length + a) / 2);
				measure[0].setX(measure[1].getX() - length);
				measure[2].setX(measure[1].getX() - a);
				measure[3].setX(measure[2].getX() - length);
				measure[0].setY(centralPoint.getY() + b / 2);
				measure[1].setY(measure[0].getY());
				measure[2].setY(measure[1].getY() - b);
				measure[3].setY(measure[2].getY());
				measure[1].copyTo(centre);
				break;
			default:
				break;
		}

		return centre;
	}

	/**
	 * Draws one axis title through its ChartTitle, unless the chart area reports skipped content.
	 */
	private static void drawTitle(AxisPair Pair, PlotRenderer elements, ChartModel title) {
		if (Pair.getChartArea().isContentSkipped()) {
			return;
		}

		ValueConverter.cast(title.getChart().getTitle(), ChartTitle.class).measure(elements, title.getTextElement());
	}

	/**
	 * Horizontal footprint of a box under the current rotation: its length along the edge plus its
	 * height times the sine of the folded rotation, truncated. Example: 60x20 at rotation 30 gives
	 * 60 + 10 = 70; at rotation 60 (octant 1, sides swapped) it gives 20 + 30 = 50.
	 */
	private static int computeRotatedOffset(AxisPair Pair, ImageSize szElement) {
		int angle = Pair.getRotation() % 90;
		if (angle >= 45) {
			angle = 90 - angle;
		}
		int factor = Pair.getRotation() / 45;
		int length = 0;
		int height = 0;
		switch (factor) {
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				length = szElement.getWidth();
				height = szElement.getHeight();
				break;
			default:
				length = szElement.getHeight();
				height = szElement.getWidth();
				break;
		}

		int a = (int) (height * MathHelper.sin((angle * Math.PI) / 180));

		return length + a;
	}

	/**
	 * Sizes an axis title and takes space for it from rc[0], which is read and written in place,
	 * then projects the box again. The side layout is used when rotated is true, with orientation
	 * 1 reversing that choice; otherwise the title goes below the box.
	 */
	private static void positionDataLabel(ChartModel wrapper, GraphicsRenderer graphics, ChartAxis axis, Rectangle2 origWall, Rectangle2[] rc, boolean rotated, PlotRenderer elements) {
		boolean reversed = rotated;
		ImageSize newSize = ImageSize.EMPTY.copy();

		AxisPair Pair = axis.getContext();
		if (axis.getOrientation() == 1) {
			reversed = !reversed;
		}

		if (reversed) {
			// Side layout: the title may use 80% of rc. On the left side only rc moves. On the
			// right, the title is placed against rc's right edge, centred vertically, and rc
			// narrows by its width. Example: rc (100, 50, 800, 600) and a 30x120 title give left
			// 870 and top 290.
			SizeF size = new SizeF(rc[0].getWidth() * 0.8f, rc[0].getHeight() * 0.8f);

			wrapper.getTextElement().measure(size.copy(), graphics).copyTo(newSize);

			wrapper.getTextElement().bounds.setSize(newSize.copy());
			PointF center = computeCenterPoint(Pair).copy();
			if (center.getX() < Pair.getAbstractRect().getX()) {
				int dx = (int) (center.getX() - origWall.getLeft());
				if (dx < newSize.getWidth()) {
					rc[0].setLeft(rc[0].getLeft() + newSize.getWidth());
					rc[0].setWidth(rc[0].getWidth() - newSize.getWidth());
				}
			}
			else {
				int dx = (int) (rc[0].getRight() - center.getX());
				if (dx < newSize.getWidth()) {
					wrapper.getTextElement().bounds.setLeft(rc[0].getRight() - newSize.getWidth());
					wrapper.getTextElement().bounds.setTop(rc[0].getTop() + (rc[0].getHeight() - newSize.getHeight()) / 2);
					rc[0].setWidth(rc[0].getWidth() - newSize.getWidth());
				}
			}

			ShapeRenderer.layoutBar(Pair, rc[0].toRect(), reversed, elements);
		}
		else {
			PointF[] points = computeSegmentPoints(Pair);
			// Flat view: the title sits labelGap above rc's bottom, and rc gives up whatever the
			// room under the first segment point lacks. Example: bottom 600, point Y 590 and title
			// height 20 give room 10 and a loss of 13.
			if (Pair.getAngle() == 0) {
				SizeF size = new SizeF(rc[0].getWidth() * 0.8f, rc[0].getHeight() * 0.7f);

				wrapper.getTextElement().measure(size.copy(), graphics).copyTo(newSize);

				wrapper.getTextElement().bounds.setSize(newSize.copy());
				wrapper.getTextElement().bounds.setTop(rc[0].getBottom() - newSize.getHeight() - labelGap);
				int dx = rc[0].getBottom() - (int) points[0].getY();
				if (dx < (newSize.getHeight() + labelGap)) {
					rc[0].setHeight(rc[0].getHeight() - (newSize.getHeight() + labelGap - dx));
				}
			}
			else if (Pair.getAngle() > 0) {
				if (points[0].getY() == points[1].getY()) {
					SizeF size = new SizeF(rc[0].getWidth() * 0.8f, rc[0].getHeight() * 0.7f);

					wrapper.getTextElement().measure(size.copy(), graphics).copyTo(newSize);

					wrapper.getTextElement().bounds.setSize(newSize.copy());
					int dx = 0;
					if (rotated) {
						wrapper.getTextElement().bounds.setTop(rc[0].getBottom() - newSize.getHeight() - labelGap);
					}
					else {
						// Non-rotated charts place the title against the original wall bottom,
						// with four gaps (12) of space instead.
						wrapper.getTextElement().bounds.setTop(origWall.getBottom() - newSize.getHeight() - labelGap * 4);
					}
					dx = rc[0].getBottom() - (int) points[0].getY();
					if (dx < (newSize.getHeight() + labelGap)) {
						rc[0].setHeight(rc[0].getHeight() - (newSize.getHeight() + labelGap - dx));
					}
				}
				else {
					// Tilted front edge: the title may use only 30% of rc each way. Octants 1 and
					// 5 test the room left of the edge midpoint, and 2 and 6 the room right of it.
					SizeF size = new SizeF(rc[0].getWidth() * 0.3f, rc[0].getHeight() * 0.3f);

					wrapper.getTextElement().measure(size.copy(), graphics).copyTo(newSize);

					wrapper.getTextElement().bounds.setSize(newSize.copy());
					switch (Pair.getRotation() / 45) {
						case 1:
						case 5:
							if ((int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 - rc[0].getLeft() < newSize.getWidth()) {
								int excess = newSize.getWidth() - ((int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 - rc[0].getLeft());
								rc[0].setLeft(rc[0].getLeft() + excess);
								rc[0].setWidth(rc[0].getWidth() - excess);
							}
							break;
						case 2:
						case 6:
							if (rc[0].getRight() - (int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 < newSize.getWidth()) {
								int excess = newSize.getWidth() - (rc[0].getRight() - (int) MathHelper.round(points[0].getX() + points[1].getX()) / 2);
								rc[0].setWidth(rc[0].getWidth() - excess);
							}
							break;
						default:
							break;
					}
					// The bottom test compares the room with the title height but removes the
					// height plus labelGap, less the room. Example: room 15 and height 20 take 8.
					if ((rc[0].getBottom() - (int) MathHelper.round(points[0].getY() + points[1].getY()) / 2) < newSize.getHeight()) {
						rc[0].setHeight(rc[0].getHeight() - (newSize.getHeight() + labelGap - (rc[0].getBottom() - (int) MathHelper.round(points[0].getY() + points[1].getY()) / 2)));
					}
				}
			}

			// This call runs for every elevation, including a negative one, which only projects
			// the box again.
			ShapeRenderer.layoutBar(Pair, rc[0].toRect(), reversed, elements);
		}
	}

	/**
	 * Series-axis version of positionDataLabel that uses the depth-edge label points. Every
	 * reservation grows rc instead of shrinking it when the chart area is shown and the pair is
	 * reversed. An empty rectangle is left unchanged.
	 */
	private static void positionSeriesLabel(ChartModel wrapper, GraphicsRenderer graphics, ChartAxis axis, Rectangle2[] rc, PlotRenderer elements) {
		if (DoubleUtil.isEmpty(rc[0].toRect())) {
			return;
		}
		ImageSize newSize = ImageSize.EMPTY.copy();
		AxisPair Pair = axis.getContext();
		PointF[] points = computeLabelPoints(Pair);

		if (Pair.getAngle() == 0) {
			SizeF size = new SizeF(rc[0].getWidth() * 0.8f, rc[0].getHeight() * 0.7f);

			wrapper.getTextElement().measure(size.copy(), graphics).copyTo(newSize);

			wrapper.getTextElement().bounds.setSize(newSize.copy());
			wrapper.getTextElement().bounds.setTop(rc[0].getBottom() - newSize.getHeight() - labelGap);
			if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
				int dy = rc[0].getBottom() - (int) points[0].getY();
				if (dy < (newSize.getHeight() + labelGap)) {
					rc[0].setHeight(rc[0].getHeight() + (newSize.getHeight() + labelGap - dy));
				}
			}
			else {
				int dy = rc[0].getBottom() - (int) points[0].getY();
				if (dy < (newSize.getHeight() + labelGap)) {
					rc[0].setHeight(rc[0].getHeight() - (newSize.getHeight() + labelGap - dy));
				}
			}
		}

		// Tilted-edge octants here are 0, 4 and 8 (room right of the midpoint) and 3 and 7 (room
		// left of it), the opposite of the category title. The box is projected again only for a
		// positive elevation and in the shrinking mode.
		if (Pair.getAngle() > 0) {
			if (points[0].getY() == points[1].getY()) {
				SizeF size = new SizeF(rc[0].getWidth() * 0.8f, rc[0].getHeight() * 0.7f);

				wrapper.getTextElement().measure(size.copy(), graphics).copyTo(newSize);

				wrapper.getTextElement().bounds.setSize(newSize.copy());
				int dy = 0;
				wrapper.getTextElement().bounds.setTop(rc[0].getBottom() - newSize.getHeight() - labelGap);
				if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
					dy = rc[0].getBottom() - (int) points[0].getY();
					if (dy < (newSize.getHeight() + labelGap)) {
						rc[0].setHeight(rc[0].getHeight() + (newSize.getHeight() + labelGap - dy));
					}
				}
				else {
					dy = rc[0].getBottom() - (int) points[0].getY();
					if (dy < (newSize.getHeight() + labelGap)) {
						rc[0].setHeight(rc[0].getHeight() - (newSize.getHeight() + labelGap - dy));
					}
				}
			}
			else {
				SizeF size = new SizeF(rc[0].getWidth() * 0.3f, rc[0].getHeight() * 0.3f);

				wrapper.getTextElement().measure(size.copy(), graphics).copyTo(newSize);

				wrapper.getTextElement().bounds.setSize(newSize.copy());
				switch (Pair.getRotation() / 45) {
					case 0:
					case 4:
					case 8:
						if (rc[0].getRight() - (int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 < newSize.getWidth()) {
							int excess = newSize.getWidth() - (rc[0].getRight() - (int) MathHelper.round(points[0].getX() + points[1].getX()) / 2);
							if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
								rc[0].setWidth(rc[0].getWidth() + excess);
							}
							else {
								rc[0].setWidth(rc[0].getWidth() - excess);
							}
						}
						break;
					case 3:
					case 7:
						if ((int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 - rc[0].getLeft() < newSize.getWidth()) {
							int excess = newSize.getWidth() - ((int) MathHelper.round(points[0].getX() + points[1].getX()) / 2 - rc[0].getLeft());
							if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
								rc[0].setLeft(rc[0].getLeft() - excess);
								rc[0].setWidth(rc[0].getWidth() + excess);
							}
							else {
								rc[0].setLeft(rc[0].getLeft() + excess);
								rc[0].setWidth(rc[0].getWidth() - excess);
							}
						}
						break;
					default:
						break;
				}
				// As in positionDataLabel, the test uses the title height while the change also
				// counts labelGap.
				if (rc[0].getBottom() - (int) MathHelper.round(points[0].getY() + points[1].getY()) / 2 < newSize.getHeight()) {
					if (!Pair.getChartArea().isHidden() && Pair.isReversed()) {
						rc[0].setHeight(rc[0].getHeight() + (newSize.getHeight() + labelGap - (rc[0].getBottom() - (int) MathHelper.round(points[0].getY() + points[1].getY()) / 2)));
					}
					else {
						rc[0].setHeight(rc[0].getHeight() - (newSize.getHeight() + labelGap - (rc[0].getBottom() - (int) MathHelper.round(points[0].getY() + points[1].getY()) / 2)));
					}
				}
			}
			if (Pair.getChartArea().isHidden() || !Pair.isReversed()) {
				ShapeRenderer.layoutBar(Pair, rc[0].toRect(), false, elements);
			}
		}
	}

	/**
	 * Sets the final position of an axis title from the corner geometry and the label sizes; only
	 * the text element bounds change. Orientation 1 uses the value-label size and reverses the
	 * side choice. Otherwise the category size is used, widened by padding when the tick mark type
	 * is not 3.
	 */
	private static void positionLabelRelative(ChartModel wrapper, ChartAxis axis, Rectangle2 rc, boolean rotated, ImageSize szValue, ImageSize szCategory, int padding) {
		boolean inverse = rotated;
		ImageSize tickSize = ImageSize.EMPTY.copy();

		AxisPair Pair = axis.getContext();
		if (axis.getOrientation() == 1) {
			szValue.copyTo(tickSize);
			inverse = !rotated;
		}
		else {
			szCategory.copyTo(tickSize);
			if (axis.getTickMarkType() != 3) {
				tickSize.setWidth(tickSize.getWidth() + padding);
			}
		}

		// Side layout. On the left of the box the title ends at the corner X less the tick labels
		// (unless the tick mark type is 3) and is centred on the box's middle height. On the right
		// it is placed only when rc has room for it; otherwise its bounds stay as they were.
		if (inverse) {
			ImageSize newSize = wrapper.getTextElement().bounds.getSize().copy();
			PointF center = computeCenterPoint(Pair).copy();
			if (center.getX() < Pair.getAbstractRect().getX()) {
				if (axis.getTickMarkType() == 3) {
					wrapper.getTextElement().bounds.setLeft(ValueConverter.toInt(center.getX() - ValueConverter.toFloat(newSize.getWidth(), 9), 13));
				}
				else {
					wrapper.getTextElement().bounds.setLeft(ValueConverter.toInt(center.getX() - ValueConverter.toFloat(tickSize.getWidth(), 9) - ValueConverter.toFloat(newSize.getWidth(), 9), 13));
				}

				wrapper.getTextElement().bounds.setTop(ValueConverter.toInt(center.getY() - Pair.getAbstractRect().getDepth() / ValueConverter.toFloat(2, 9) - ValueConverter.toFloat(newSize.getHeight() / 2, 9), 13));
			}
			else {
				int dx = ValueConverter.toInt(ValueConverter.toFloat(rc.getRight(), 9) - center.getX(), 13);

				if (dx >= newSize.getWidth()) {
					if (axis.getTickMarkType() == 3) {
						wrapper.getTextElement().bounds.setLeft(ValueConverter.toInt(center.getX(), 13));
					}
					else {
						wrapper.getTextElement().bounds.setLeft(ValueConverter.toInt(center.getX() + ValueConverter.toFloat(tickSize.getWidth(), 9), 13));
					}

					wrapper.getTextElement().bounds.setTop(ValueConverter.toInt(center.getY() - Pair.getAbstractRect().getDepth() / ValueConverter.toFloat(2, 9) - ValueConverter.toFloat(newSize.getHeight() / 2, 9), 13));
				}
			}
		}
		else {
			// Below the box. A level edge centres the title on its midpoint. A tilted edge places
			// it left of the midpoint for rotations 45–89 and 225–269 and right of it otherwise,
			// beyond the rotated footprint of the labels, with its top at the midpoint Y.
			PointF[] points = computeSegmentPoints(Pair);
			if (points[0].getY() == points[1].getY()) {
				if (Pair.getAngle() >= 0) {
					wrapper.getTextElement().bounds.setLeft(ValueConverter.toInt((points[0].getX() + points[1].getX()) / ValueConverter.toFloat(2, 9) - ValueConverter.toFloat(wrapper.getTextElement().bounds.getWidth() / 2, 9), 13));
				}
			}
			else {
				float factor1 = points[0].getX() >= points[1].getX() ? points[1].getX() : points[0].getX();
				float factor2 = points[0].getX() >= points[1].getX() ? points[0].getX() : points[1].getX();

				if (Pair.getRotation() >= 45 && Pair.getRotation() < 90 || Pair.getRotation() >= 225 && Pair.getRotation() < 270) {
					wrapper.getTextElement().bounds.setLeft(ValueConverter.toInt(MathHelper.round(points[0].getX() + points[1].getX()) / ValueConverter.toFloat(2, 9) - ValueConverter.toFloat(wrapper.getTextElement().bounds.getWidth(), 9) - ValueConverter.toFloat(computeRotatedOffset(Pair, tickSize.copy()), 9), 13));
				}
				else {
					wrapper.getTextElement().bounds.setLeft(ValueConverter.toInt(MathHelper.round(points[0].getX() + points[1].getX()) / ValueConverter.toFloat(2, 9) + ValueConverter.toFloat(computeRotatedOffset(Pair, tickSize.copy()), 9), 13));
				}

				wrapper.getTextElement().bounds.setTop(ValueConverter.toInt(MathHelper.round(points[0].getY() + points[1].getY()) / ValueConverter.toFloat(2, 9), 13));
			}
		}
	}

	/**
	 * Appends each sorted series label to the series axis tick labels, keeping any existing
	 * entries. It then sets the crossing to 0, the major unit to the series count, the maximum to
	 * the axis precision and the minor unit to half of that. Example: 4 series and precision 8
	 * give major 4, maximum 8 and minor 4.
	 */
	private static void fillSeriesAxisLabels(AxisPair Pair) {
		ChartAxis seriesAxis = Pair.getSeriesAxis();
		ArrayList labels = Pair.getSeriesAxis().tickLabels;
		List series = Pair.getSeriesCollection().getSortedSeries();

		for (int i = 0; i < series.size(); i++) {
			labels.addItem(((Series) series.get_Item(i)).getLabel());
		}

		seriesAxis.setCrossesAt(0.0);
		seriesAxis.setMajorUnit(series.size());
		seriesAxis.setMaximum(seriesAxis.getPrecision());
		seriesAxis.setMinorUnit(seriesAxis.getMaximum() / 2.0);
	}

	/**
	 * Chart types 51 and 52 get a gap size of 20; drawTitleLayout draws both through
	 * layoutAreaPoints.
	 */
	private static void applyBarDefaults(AxisPair Pair) {
		if (Pair.getChartType() == 51 || Pair.getChartType() == 52) {
			Pair.setGapSize(20);
		}
	}

	/**
	 * There are no fields to copy, so this does nothing; createCopy and CloneTo call it.
	 */
	public void copyFields(ChartLayoutEngine ob) {
	}

	/**
	 * A new instance is a full copy, since the class has no instance state.
	 */
	public ChartLayoutEngine createCopy() {
		ChartLayoutEngine clone = new ChartLayoutEngine();
		copyFields(clone);
		return clone;
	}

	@Override
	public Object clone() {
		return createCopy();
	}

	/**
	 * With no fields, every pair of instances has equal state.
	 */
	private boolean equalsState(ChartLayoutEngine other) {
		return true;
	}

	/**
	 * Null and other types give false and the same reference gives true; two distinct instances
	 * are equal through equalsState.
	 */
	@Override
	public boolean equals(Object obj) {
		assert obj != null;

		if (NumberComparer.areSame(null, obj)) {
			return false;
		}

		if (NumberComparer.areSame(this, obj)) {
			return true;
		}

		if (!(obj instanceof ChartLayoutEngine)) {
			return false;
		}

		return equalsState((ChartLayoutEngine) obj);
	}

	/**
	 * Calls left.equals, so left must not be null.
	 */
	public static boolean areEqual(ChartLayoutEngine left, ChartLayoutEngine right) {
		return left.equals(right);
	}

	/**
	 * Same result as clone: a new stateless instance.
	 */
	@Override
	public Object Clone() {
		return createCopy();
	}

	/**
	 * The argument must be a ChartLayoutEngine or the cast throws; nothing is copied, since there
	 * are no fields.
	 */
	@Override
	public void CloneTo(Object ob) {
		copyFields((ChartLayoutEngine) ob);
	}
}
