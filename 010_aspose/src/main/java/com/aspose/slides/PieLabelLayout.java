/*
 * Lays out a pie chart's plot rectangle and data labels. layoutSeries is the main path. It colours
 * each point's label, builds each label's text from the point's share of the absolute total, and
 * fits the plot area to the start angle with adjustForAngle. It then hands everything to
 * PieChartLayout to render. computeLabelPlacement positions every label box, which stores it in
 * that label's textBuffer, and with a border it shrinks the plot rectangle by how far those boxes
 * spill out. Rectangles passed as one-element arrays are changed in place, and the class holds no
 * state.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.convert.internal.Rectangle;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.internal.internal.TypeConverter;

class PieLabelLayout extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
	public PieLabelLayout()
	{
	}

	/**
	 * Insets bounds[0] in place. It does nothing for an empty or negative-size rectangle or for
	 * chart types other than 27 and 30. With auto layout it first takes 4 from each side, so a
	 * 200x100 box at (0,0) becomes 192x92 at (4,4).
	 */
	static void layoutLabel(ChartModel2 model, Rectangle[] bounds, Series ser)
	{
		if (bounds[0].getWidth() <= 0 || bounds[0].getHeight() <= 0)
		{
			return;
		}

		if (model.getChartType() != 27 && model.getChartType() != 30)
		{
			return;
		}

		if (model.getPlotOptions().isAutoLayout())
		{
			int margin = 4;

			bounds[0].setX(bounds[0].getX() + margin);
			bounds[0].setY(bounds[0].getY() + margin);

			bounds[0].setWidth(bounds[0].getWidth() - 2 * margin);
			bounds[0].setHeight(bounds[0].getHeight() - 2 * margin);

			// Positions 1 and 6 with a visible point get a further inset from the label offsets;
			// an X offset of 50 gives round(0.5 * 6) = 3 per side.
			if (ser.hasVisibleDataPoint() && (ser.getDataLabels().getPosition() == 6 || ser.getDataLabels().getPosition() == 1))
			{
				int margin_x = ConvertHelper.roundToInt((model.getLabelOffsetX() / 100F) * 6);
				int margin_y = ConvertHelper.roundToInt((model.getLabelOffsetY() / 100F) * 6);

				bounds[0].setX(bounds[0].getX() + margin_x);
				bounds[0].setY(bounds[0].getY() + margin_y);
				bounds[0].setWidth(bounds[0].getWidth() - 2 * margin_x);
				bounds[0].setHeight(bounds[0].getHeight() - 2 * margin_y);
			}
		}
	}

	/**
	 * Insets bounds[0] by 3/400 of each dimension per side, for example width 400 gives margin 3
	 * and width 394. It then trims one dimension so the pie fits the start angle and spacing, and
	 * writes a label width ratio back onto the model, so both arguments are modified.
	 */
	private static void adjustForAngle(Rectangle[] bounds, ChartModel2 model)
	{
		int margin_x = ConvertHelper.roundToInt(bounds[0].getWidth() / 400F * 3);
		int margin_y = ConvertHelper.roundToInt(bounds[0].getHeight() / 400F * 3);

		bounds[0].setX(bounds[0].getX() + margin_x);
		bounds[0].setY(bounds[0].getY() + margin_y);
		bounds[0].setWidth(bounds[0].getWidth() - 2 * margin_x);
		bounds[0].setHeight(bounds[0].getHeight() - 2 * margin_y);

		double a = 0.1428571492433548D / MathHelper.sin(0.17453292519943295D);
		// Start angle is in degrees and is converted to radians for the trigonometry.
		double rad = model.getStartAngle() * 3.141592653589793D / 180.0D;

		double width_at_slant = bounds[0].getWidth() * (MathHelper.cos(rad) + a * model.getSpacingPercent() / 100D * MathHelper.sin(rad));
		double height_at_slant = bounds[0].getHeight() / (MathHelper.cos(rad) + a * model.getSpacingPercent() / 100D * MathHelper.sin(rad));

		// At start angle 0, cos is 1 and sin is 0, so the slanted sizes equal the width and
		// height. A 394x194 box takes the else branch, keeps its height, and gets a centred width
		// of 194; a tall box instead gets a centred height equal to its width.
		if (width_at_slant <= bounds[0].getHeight())
		{
			bounds[0].setY(ConvertHelper.toInt(bounds[0].getY() + bounds[0].getHeight() / 2F - width_at_slant / 2D));
			bounds[0].setHeight(ConvertHelper.toInt(width_at_slant));
		}
		else
		{
			bounds[0].setX(ConvertHelper.toInt(bounds[0].getX() + bounds[0].getWidth() / 2F - height_at_slant / 2D));
			bounds[0].setWidth(ConvertHelper.toInt(height_at_slant));
		}

		// With sin 0 at angle 0 the stored ratio is 0.
		model.setLabelWidthRatio((float)(bounds[0].getWidth() * a * model.getSpacingPercent() / 100D * MathHelper.sin(rad) / bounds[0].getHeight()));
	}

	/**
	 * Uses only the first series of the plot data. Nothing is rendered when the absolute values
	 * sum to zero.
	 */
	static void layoutSeries(GraphicsRenderer gr, ChartModel2 model, PlotRenderer renderer)
	{
		Series series = (Series) model.getPlotData().getSeriesList().get_Item(0);
		DataPointCollection points = series.getPointsList();

		// A new array sized to the point count; its entries become each label's fill colour and
		// are passed on to the layout as the slice colours.
		ColorValue[] tmp_colors = (ColorValue[]) ArrayHelper.unwrap(ArrayHelper.createInstance(TypeConverter.typeOf(ColorValue.class), points.size()));
		ColorValue[] colors = model.getColorScheme().getPalette().buildColors(model.getColorCount(), points.size());

		for (int i = 0; i < points.size(); i++)
		{
			DataPoint point = points.getDataPoint(i);
			// Selected series take label colours from the palette by point index; otherwise every
			// label uses the error bars' fill colour.
			if (series.isSelected())
			{
				point.getDataLabelFormat().setColorArgb(colors[i].toRgb());
			}
			else
			{
				point.getDataLabelFormat().setColorArgb(series.getErrorBars().getFillFormat().toRgb());
			}

			point.getDataLabelFormat().getFillFormat().setColor(tmp_colors[i]);
		}

		double[] values = new double[points.size()];

		for (int i = 0; i < points.size(); i++)
		{
			values[i] = points.getDataPoint(i).getValue();
		}

		String[] labels = new String[points.size()];

		// Absolute values are summed so that negative points still count toward the total.
		double sum = 0;

		for (int i = 0; i < points.size(); i++)
		{
			sum += MathHelper.abs(points.getPoint(i).getValue());
		}

		if (sum == 0)
		{
			return;
		}

		for (int i = 0; i < points.size(); i++)
		{
			double d = points.getDataPoint(i).getValue();
			double percentage = 0;

			if (sum != 0)
			{
				// The signed value is divided by the absolute sum: values 3 and -1 give sum 4 and
				// percentages 0.75 and -0.25.
				percentage = d / sum;
			}

			labels[i] = buildLabelText(series, i, percentage);
		}

		// r is fitted through the one-element array and copied back before the layout is built
		// from it.
		Rectangle r = model.getPlotOptions().plotArea.getBounds();

		Rectangle[] bounds = new Rectangle[] {r};
		adjustForAngle(bounds, model);

		bounds[0].copyTo(r);

		PieChartLayout layout = new PieChartLayout(r.getX(), r.getY(), r.getWidth(), r.getHeight(), values, tmp_colors, model.getStyleIndex(), labels, points);
		// The series format is loaded before rendering; the chart is rendered before its slices.
		layout.loadFromSeriesFormat(series);
		layout.render(gr);
		layout.renderSlices(gr, renderer);
	}

	/**
	 * Joins, in fixed order, series name, category name, value and percentage, each only when its
	 * show flag is set. The trimmed separator goes only after a part already added, so category
	 * "A" and percentage p give "A", separator, p.
	 */
	private static String buildLabelText(Series series, int index, double percentage)
	{
		ChartModel2 chart = series.getChart();
		DataPoint cdp = series.getPointsList().getDataPoint(index);
		List leaves = chart.getPlotData().getNodes();
		ChartAxis axis = chart.getCategoryAxis();

		DataLabelModel DataLabels = cdp.getDataLabels();
		boolean sourceLinked = DataLabels.isSourceLinked();
		boolean nodeCustomized = DataLabels.isCustomized();
		// When the percentage is shown, category and value are formatted with an empty format and
		// the number format goes to the percentage instead. The percentage falls back to "0%" when
		// the number format is empty.
		String formatString = DataLabels.isShowPercentage() ? "" : DataLabels.getNumberFormat();
		String percentageFormatString = "".equals(DataLabels.getNumberFormat()) ? "0%" : DataLabels.getNumberFormat();

		String seriesName = series.getName();
		String categoryName;

		if (index < axis.categoryLabels.size())
		{
			categoryName = LabelFormatter.format(axis.categoryLabels.get_Item(index), formatString, sourceLinked);
		}
		else
		{
			categoryName = "";
		}

		// Customized labels take the category text and visibility from the plot-data node at the
		// same index, using empty text and not-visible when the index is out of range.
		if (nodeCustomized)
		{
			String text = index >= 0 && index < leaves.size() ? ((TreeNode2) leaves.get_Item(index)).getName() : "";
			boolean nodeVisible = index >= 0 && index < leaves.size() ? ((TreeNode2) leaves.get_Item(index)).isVisible() : false;
			categoryName = index >= 0 && index < axis.categoryLabels.size() ? LabelFormatter.format(axis.categoryLabels.get_Item(index), text, nodeVisible) : "";
		}

		String value = LabelFormatter.format(cdp.getValue(), formatString, sourceLinked);

		// Customized labels format the value with the point's custom text and its enabled flag.
		if (nodeCustomized)
		{
			value = LabelFormatter.format(cdp.getValue(), cdp.getCustomText(), cdp.isCustomTextEnabled());
		}

		String percent = LabelFormatter.format(percentage, percentageFormatString, sourceLinked);

		String separator = LabelFormatter.trimSeparator(DataLabels.getSeparator());

		DataLabels.getWrapper().getTextFormat();
		DataLabels.updateText();
		DataLabels.updateLayout();
		DataLabels.updateBounds();

		String label = "";

		if (DataLabels.isShowSeriesName())
		{
			label = StringHelper.append(label, seriesName);
		}

		if (DataLabels.isShowCategoryName())
		{
			if (!"".equals(label))
			{
				label = StringHelper.append(label, separator);
			}

			label = StringHelper.append(label, categoryName);
		}

		if (DataLabels.isShowValue())
		{
			if (!"".equals(label))
			{
				label = StringHelper.append(label, separator);
			}

			label = StringHelper.append(label, value);
		}

		if (DataLabels.isShowPercentage())
		{
			if (!"".equals(label))
			{
				label = StringHelper.append(label, separator);
			}

			label = StringHelper.append(label, percent);
		}

		return label;
	}

	/**
	 * Returns a copy of bounds that is shrunk only when the plot border is enabled.
	 */
	static Rectangle computeLabelPlacement(GraphicsRenderer gr, Series series, Rectangle bounds, double[] values, ColorValue[] colors, String[] labels, PlotRenderer renderer)
	{
		ChartModel2 model = series.getChart();
		DataPointCollection points = series.getPointsList();
		PieChartLayout piechart = new PieChartLayout(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), values, colors, model.getStyleIndex(), labels, points);
		piechart.loadFromSeriesFormat(series);
		Rectangle inner = new Rectangle();
		bounds.copyTo(inner);
		// Must run before measureLabel, because it fills each label's textBuffer, which the
		// overflow check reads.
		computeLabelBounds(gr, piechart, renderer);

		if (series.getChart().getPlotOptions().isBorderEnabled())
		{
			// Overflow is capped at 30% of each dimension and removed from both sides. For width
			// 300 and a 120 spill the cap is 90, leaving an inner width of 120 before
			// adjustForAngle.
			SizeF size = measureLabel(bounds.getBounds(), series).copy();
			if (size.getWidth() > bounds.getWidth() * 0.3F)
			{
				size.setWidth(bounds.getWidth() * 0.3F);
			}
			if (size.getHeight() > bounds.getHeight() * 0.3F)
			{
				size.setHeight(bounds.getHeight() * 0.3F);
			}

			inner.setX((bounds.getX() + (int)size.getWidth()));
			inner.setWidth((bounds.getWidth() - 2 * (int)size.getWidth()));

			inner.setY((bounds.getY() + (int)size.getHeight()));
			inner.setHeight((bounds.getHeight() - 2 * (int)size.getHeight()));

			Rectangle[] bounds1 = new Rectangle[] {inner};
			adjustForAngle(bounds1, model);
			bounds1[0].copyTo(inner);
		}

		return inner;
	}

	/**
	 * Measures every slice with non-empty text, places its box by the label's position type,
	 * stores the box in textBuffer and returns all boxes in slice order.
	 */
	private static ArrayList computeLabelBounds(GraphicsRenderer gr, PieChartLayout piechart, PlotRenderer renderer)
	{
		StringFormat string_format = new StringFormat();

		string_format.setAlignment(1);
		string_format.setLineAlignment(1);

		ChartModel2 model = piechart.getSeries().getParentChart();

		double sum = 0;

		double[] values = piechart.getValues();

		// This sum is signed; a zero total makes every label measure with percentage 0.01.
		for (double value : values)
		{
			sum += value;
		}

		ArrayList boxes = new ArrayList();

		for (PieSlice slice : piechart.getSlices())
		{
			if (slice == null || slice.getText().length() < 1)
			{
				continue;
			}

			DataPoint point = slice.getDataPoint();
			Series series = point.getOwner().getOwnerSeries();
			DataLabelModel DataLabels = point.getDataLabels();

			float label_width_ratio;

			double percentage = 0;

			if (sum == 0)
			{
				percentage = 0.01D;
			}
			else
			{
				percentage = MathHelper.abs(point.getValue()) / sum;
			}

			if (model.getPlotOptions().isBorderEnabled())
			{
				if (DataLabels.getWrapper().getTextOptions().isWrapped())
				{
					// Wrapped text uses 0.175 of the X offset as the width ratio, and unwrapped
					// text uses 0.2.
					label_width_ratio = model.getLabelOffsetX() * 0.175F;
				}
				else
				{
					label_width_ratio = model.getLabelOffsetX() * 0.2F;
				}
			}
			else
			{
				if (DataLabels.getWrapper().getTextOptions().isWrapped())
				{
					label_width_ratio = model.getLabelOffsetX() * 0.175F;
				}
				else
				{
					label_width_ratio = model.getLabelOffsetX() * 0.2F;
				}
			}

			float label_height_ratio = model.getLabelOffsetY();

			SizeF text_size = PieLabelMeasurer.measure(gr, model.getPlotData(), series.getIndex(), point.getIndexInSeries(), percentage, label_width_ratio, label_height_ratio, TypeConverter.convert(0, 9), renderer).copy();

			RectangleF text_rect = RectangleF.Empty.copy();
			float angle = 0;

			PointF label_pos = new PointF();

			switch (DataLabels.getPositionType())
			{

				// Type 2 centres the box on the anchor a quarter of the way along the slice.
				case 2:
					float[] center_angle = new float[] {angle};
					slice.computeAnchor(0.25F, center_angle).copyTo(label_pos);
					angle = center_angle[0];
					label_pos.setX(label_pos.getX() - text_size.getWidth() / 2F);
					label_pos.setY(label_pos.getY() - text_size.getHeight() / 2F);
					break;

				// Type 4 anchors at the halfway point and shifts the box by the sine and cosine of
				// the anchor angle, only on the sides where it would otherwise overhang.
				case 4:
					float[] in_end_angle = new float[] {angle};
					slice.computeAnchor(0.5F, in_end_angle).copyTo(label_pos);
					angle = in_end_angle[0];
					double rad = angle * 3.141592653589793D / 180.0D;
					if (angle > 270F || angle < 90F)
					{
						label_pos.setX(label_pos.getX() - (float)(text_size.getWidth() * MathHelper.sin(rad)));
					}
					if (angle > 0F && angle < 180F)
					{
						label_pos.setY(label_pos.getY() - (float)(text_size.getHeight() * MathHelper.cos(rad)));
					}
					break;

				// Other types anchor at the halfway point. The box moves left by a share of its
				// width that rises linearly from 0 at 67.5 degrees to the full width at 112.5,
				// stays full through 247.5, and falls back to 0 at 292.5; for example, at 90
				// degrees it moves half its width.
				default:
					float[] default_angle = new float[] {angle};
					slice.computeAnchor(0.5F, default_angle).copyTo(label_pos);
					angle = default_angle[0];

					if (angle > 67.5 && angle < 112.5)
					{
						label_pos.setX((float)(label_pos.getX() - (angle - 67.5) * text_size.getWidth() / 45.0));
					}
					else if (angle >= 112.5 && angle <= 247.5)
					{
						label_pos.setX(label_pos.getX() - text_size.getWidth());
					}
					else if (angle > 247.5 && angle < 292.5)
					{
						label_pos.setX((float)(label_pos.getX() - text_size.getWidth() + (angle - 247.5) * text_size.getWidth() / 45.0));
					}

					// Lower half angles move down by the slice offset. From 180 to 225 degrees the
					// box rises by (angle - 135)/90 of its height, so 200 degrees gives 65/90.
					// From 225 to 315 it rises by the full height, and past 315 the rise shrinks
					// back to half the height at 360.
					if (angle >= 0F && angle <= 180)
					{
						label_pos.setY(label_pos.getY() + slice.getOffset());
					}
					else if (angle < 225 && angle > 180)
					{
						label_pos.setY(label_pos.getY() - (angle - 135F) * text_size.getHeight() / 90F);
					}
					else if (angle >= 225F && angle <= 315)
					{
						label_pos.setY(label_pos.getY() - text_size.getHeight());
					}
					else if (angle > 315F && angle <= 360)
					{
						label_pos.setY(label_pos.getY() - text_size.getHeight() + (angle - 315F) * text_size.getHeight() / 90F);
					}
					break;
			}

			text_rect = new RectangleF(label_pos.copy(), text_size.copy());

			// Saved on the label so computeOverflow can read it later.
			DataLabels.textBuffer = new RectangleF(text_rect.getX(), text_rect.getY(), text_rect.getWidth(), text_rect.getHeight());

			boxes.addItem(text_rect.copy());
		}

		return boxes;
	}

	private static SizeF measureLabel(Rectangle bounds, Series ser)
	{
		SizeF overflow = computeOverflow(ConvertHelper.toRectangleF(bounds.getBounds()).copy(), ser);

		return overflow;
	}

	/**
	 * Takes the largest spill of any visible label with text whose position type is neither 1 nor
	 * 6.
	 */
	private static SizeF computeOverflow(RectangleF inner, Series ser)
	{
		SizeF overflow = new SizeF(0F, 0F);

		for (int i = 0; i < ser.getPointsList().size(); i++)
		{
			DataLabelModel labels = ser.getPointsList().getDataPoint(i).getDataLabels();
			if (labels.getPositionType() != 1 && labels.getPositionType() != 6 && labels.getWrapper().isVisible() && labels.getWrapper().hasText())
			{
				SizeF[] overflow_ref = new SizeF[] {overflow};
				accumulateOverflow(inner.copy(), labels.textBuffer.copy(), overflow_ref);
				overflow_ref[0].copyTo(overflow);
			}
		}

		return overflow;
	}

	/**
	 * Keeps the largest spill per axis. Left and right share the width, so spills of 5 and 8 give
	 * 8, not 13. An empty box changes nothing.
	 */
	private static void accumulateOverflow(RectangleF inner, RectangleF boundingBox, SizeF[] overflow)
	{
		if (boundingBox.isEmpty())
		{
			return;
		}

		float spill;
		if (boundingBox.getLeft() < inner.getLeft())
		{
			spill = inner.getLeft() - boundingBox.getLeft();
			if (spill > overflow[0].getWidth())
			{
				overflow[0].setWidth(spill);
			}
		}

		if (boundingBox.getRight() > inner.getRight())
		{
			spill = boundingBox.getRight() - inner.getRight();
			if (spill > overflow[0].getWidth())
			{
				overflow[0].setWidth(spill);
			}
		}

		if (boundingBox.getTop() < inner.getTop())
		{
			spill = inner.getTop() - boundingBox.getTop();
			if (spill > overflow[0].getHeight())
			{
				overflow[0].setHeight(spill);
			}
		}

		if (boundingBox.getBottom() > inner.getBottom())
		{
			spill = boundingBox.getBottom() - inner.getBottom();
			if (spill > overflow[0].getHeight())
			{
				overflow[0].setHeight(spill);
			}
		}
	}

	/**
	 * The class has no fields, so there is nothing to copy.
	 */
	public void copyInto(PieLabelLayout dst)
	{
	}

	public PieLabelLayout duplicate()
	{
		PieLabelLayout dst = new PieLabelLayout();
		copyInto(dst);
		return dst;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	/**
	 * With no fields to compare, any two instances count as equal.
	 */
	private boolean sameAs(PieLabelLayout other)
	{
		return true;
	}

	@Override
	public boolean equals(Object another)
	{
		assert another != null;
		if (NumberComparer.referenceEquals(null, another))
		{
			// ok, not equals
			return false;
		}
		if (NumberComparer.referenceEquals(this, another))
		{
			// references are same -> equals
			return true;
		}

		if (!(another instanceof PieLabelLayout))
		{
			return false;
		}
		return sameAs((PieLabelLayout) another);
	}

	public static boolean areEqual(PieLabelLayout item, PieLabelLayout another)
	{
		return item.equals(another);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object dst)
	{
		copyInto((PieLabelLayout) dst);
	}
}
