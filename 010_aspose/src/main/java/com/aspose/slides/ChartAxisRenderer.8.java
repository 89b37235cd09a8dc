/*
 * Sizes, places and draws chart axis labels, and does the serial-date arithmetic those labels
 * need. layoutTickLabels measures only the first and last tick labels and writes half their size
 * into the axis's firstLabelOffset and lastLabelOffset. layoutCategoryGroups lays out multi-level
 * category rows: it calls measureMaxLabel once per row, draws each label through
 * drawRotatedTextWithFlags, and appends tick lines to the axis's major tick settings, with
 * layoutChildSpans adding the child boundaries. The date helpers move between serial numbers and
 * date values through toDate and dateToNumber, and each takes a 1904 flag.
 */
package com.aspose.slides;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.StringFormat;

class ChartAxisRenderer extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
	/**
	 * Returns the slot spacing between labels of a multi-level list, worked out from runs of nodes
	 * with empty values. Axis type 0 uses the full item list and every other type uses the leaf
	 * items. The multiLevel flag is read after load or loadLeaves has run.
	 */
	private static int measureLabelStep(ChartAxis axis)
	{
		ChartModel2 m = axis.getContext();
		List _items = null;
		boolean multiLevel = false;
		if (axis.getAxisType() == 0)
		{
			_items = m.getLevelSet().getItems();
			m.getLevelSet().load();
			multiLevel = m.getLevelSet().multiLevel;
		}
		else
		{
			_items = m.getLevelSet().getLeafItems();
			m.getLevelSet().loadLeaves();
			multiLevel = m.getLevelSet().multiLevelLeaf;
		}

		if (!multiLevel)
		{
			return 1;
		}

		if (_items.size() == 1)
		{
			return 1;
		}

		// first counts the empty nodes before the first valued node, last counts empty nodes seen
		// after it, and minStep keeps the smallest step above 1.
		TreeNode2 n = null;
		int step = 1;
		float first = 0.0F;
		float last = 0.0F;
		int minStep = Integer.MAX_VALUE;
		boolean isBeginning = true;
		for (int i = 0; i < _items.size(); i++)
		{
			n = (TreeNode2)_items.get_Item(i);
			// A node whose value is null or "" is a gap: before any valued node it adds to first,
			// after one it adds to last.
			if (n.getValue() == null || n.getValue().equals(""))
			{
				if (isBeginning)
				{
					first += 1;
					continue;
				}
				else
				{
					last += 1;

					continue;

				}

			}

			if (isBeginning)
			{
				// A valued node at index 0 has no leading gap, so first is set to 100 and the
				// later min picks last / 2 instead.
				if (i == 0)
				{
					first = 100;
				}

				if (!(first > 0))
				{
					return 1;
				}

				isBeginning = false;
			}
			else
			{
				if (i == _items.size())
				{
					last = 100;
				}
				// Worked example: first = 100 and four gaps before the next valued node give last
				// = min(100, 4 / 2) = 2, then first = 2 and step = round(2 + 1 + 2) = 5.
				last = (first < last / 2) ? first : last / 2;
				first = last;
				step = DoubleUtil.roundToInt(first + 1 + last);

				// A step of 1 or less means valued nodes sit next to each other, so the whole
				// result is 1 at once.
				if (step > 1)
				{
					if (step < minStep)
					{
						minStep = step;
					}
				}
				else
				{
					return 1;
				}
			}

		}

		// If no valued node follows the first one, minStep keeps its start value and the result is
		// 1.
		return (minStep == Integer.MAX_VALUE) ? 1 : minStep;
	}

	/**
	 * Returns false when the chart is missing or hidden or the label position is 3. Otherwise it
	 * returns true for axis types 1 and 3 or series types 53 and 68, and for a hidden axis whose
	 * scale tint value is 0 unless the series type is 70 or 72.
	 */
	static boolean shouldSkipLabel(ChartModel model, ChartAxis axis, Series series)
	{
		if (model.getChart() == null || !model.getChart().isVisible() || axis.getLabelPosition() == 3)
		{
			return false;
		}
		if (axis.getAxisType() == 1
			|| axis.getAxisType() == 3
			|| series.getType() == 53
			|| series.getType() == 68)
		{
			return true;
		}
		if (!axis.isVisible()
			&& axis.getScaleSettings().getTintValue() == 0
			&& series.getType() != 70
			&& series.getType() != 72)
		{
			return true;
		}
		return false;
	}

	/**
	 * True only when shouldSkipLabel is false, the axis is visible with type 0 or 2, the series
	 * type is neither 70 nor 72, and the scale tint value is nonzero and does not normalize to 90.
	 */
	static boolean isFallbackLabel(ChartModel model, ChartAxis axis, Series series)
	{
		if (model.getChart() == null || !model.getChart().isVisible() || axis.getLabelPosition() == 3)
		{
			return false;
		}
		if (shouldSkipLabel(model, axis, series))
		{
			return false;
		}
		return ((axis.getAxisType() == 0 || axis.getAxisType() == 2) && axis.isVisible() 
			&& series.getType() != 70 && series.getType() != 72
			&& com.aspose.slides.p6a2feef8.convert.MathHelper.normalizeAngle(axis.getScaleSettings().getTintValue()) != 90 
			&& axis.getScaleSettings().getTintValue() != 0);
	}

	/**
	 * Measures each node's formatted label within baseMaxSize and returns the largest width and
	 * largest height found, each taken on its own, so the two may come from different labels. An
	 * empty list gives 0 by 0.
	 */
	static ImageSize measureMaxLabel(GraphicsRenderer graphics, List listItems, int rotation, ColorFormatWrapper scale,
		SizeF baseMaxSize)
	{
		int maxLabelWidth = 0;
		int maxLabelHeight = 0;
		// This changes the SizeF object passed in, before any label is measured.
		baseMaxSize.setWidth(baseMaxSize.getWidth() + 4);
		TreeNode2 n = null;
		for (int idx = 0; idx < listItems.size(); idx++)
		{
			n = (TreeNode2)listItems.get_Item(idx);
			ImageSize labelSize = TextMeasurer.measureSizeInBounds(graphics,
				LabelFormatter.formatValue(n.getValue(), n.getName(),n.isVisible()), rotation, scale.getColorValue(),
				baseMaxSize.copy(), 1, 1).toImageSize();
			if (labelSize.getWidth() > maxLabelWidth)
			{
				maxLabelWidth = labelSize.getWidth();
			}
			if (labelSize.getHeight() > maxLabelHeight)
			{
				maxLabelHeight = labelSize.getHeight();
			}
		}
		return new ImageSize(maxLabelWidth, maxLabelHeight);
	}

	/**
	 * Stores half the size of the first and last tick labels as the axis label offsets: half the
	 * width when forWidth is set, otherwise half the height. Label position 3 returns early and
	 * leaves the offsets as they were.
	 */
	static void layoutTickLabels(GraphicsRenderer graphics, ChartAxis axis, Series series, boolean forWidth,
		ChartModel model)
	{
		if (axis.getLabelPosition() == 3)
		{
			return;
		}
		DataPoint pt = series.getPointsList().getPoint(0);
		int type = series.getType();

		ColorFormatWrapper scale = null;

		scale = axis.getScaleSettings();
		// The first data point gives the number format and source-link flag. hasNumberFormat is
		// true only when the scale is visible and that point exists.
		String num = (pt != null) ? pt.getNumberFormat() : null;
		boolean lnk = (pt != null) && pt.isSourceLinked();

		boolean hasNumberFormat = false;
		if (scale.isVisible())
		{
			if (pt != null)
			{
				hasNumberFormat = true;
			}
		}
		int first = 0;
		int last = 0;

		String labelString = "";
		for (int idx = 0; idx < axis.tickValues.size(); idx++)
		{
			// Only the two end ticks are measured. With a single tick value, index 0 is both ends,
			// so first and last get the same half size.
			if (idx == 0 || idx == axis.tickValues.size() - 1)
			{
				labelString = "";
				double tickValue = (Double)axis.tickValues.get_Item(idx);
				// Scales by 10 to the power of the crossing axis group's decimal places. For
				// example, 2 places turns 0.5 into 50.
				tickValue *= com.aspose.slides.p6a2feef8.convert.MathHelper.power(10.0, axis.getCrossingAxisGroup().getDecimalPlaces());
				if (hasNumberFormat)
				{
					// Percent-stacked types replace num with "0%". Because num itself is
					// reassigned, later ticks keep that format too.
					if(ChartTypeHelper.isPercentStacked(type))
						num = "0%";
					labelString = LabelFormatter.formatValue(tickValue,num,lnk);
				}
				else
				{
					// Without a point format, the axis's own format and its date handling are
					// used.
					labelString = formatLabelValue(axis, com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(tickValue), model);
				}
				ImageSize size1 = TextMeasurer.measureRotatedSize(
					axis.getContext().getRenderer(), 
					labelString, 
					scale.getTintValue(), 
					scale.getColorValue(),
					axis.getContext().getChartGroup().axisGroup.getPrimaryAxis().isSharedScale(),
					1, 
					1).toImageSize();
				if (idx == 0)
				{
					if (forWidth)
					{
						// Integer division: a label 25 wide gives an offset of 12.
						first = size1.getWidth() / 2;
					}
					else
					{
						first = size1.getHeight() / 2;
					}
				}
				if (idx == axis.tickValues.size() - 1)
				{
					if (forWidth)
					{
						last = size1.getWidth() / 2;
					}
					else
					{
						last = size1.getHeight() / 2;
					}
				}
			}
		}

		// On a reversed axis the first tick is drawn at the far end, so the two offsets swap.
		if (axis.isReverseOrder())
		{
			int t = first;
			first = last;
			last = t;
		}

		axis.firstLabelOffset = first;
		axis.lastLabelOffset = last;
	}

	/**
	 * Both conversions go through DoubleUtil with the 1904 flag. dateToNumber drops any fraction
	 * through its int cast.
	 */
	static com.aspose.slides.p6a2feef8.convert.DateValue toDate(double value, boolean isData1904)
	{
		return DoubleUtil.toDateValue(value, isData1904);
	}

	static int dateToNumber(com.aspose.slides.p6a2feef8.convert.DateValue date, boolean isData1904)
	{
		return (int)DoubleUtil.fromDateValue(date.getDateTime(), isData1904);
	}

	/**
	 * For axis types 0 and 2 in plot mode 2, the value is treated as a serial date and formatted
	 * as a date. A format that is null, "" or fails to parse is replaced by a default that depends
	 * on tick mark position: 0 gives "M/d/yyyy", 1 gives "MMM-yy", and any other gives "yyyy".
	 * Every other case formats the value with LabelFormatter.
	 */
	static String formatLabelValue(ChartAxis axis, Object value, ChartModel model)
	{
		String textValue = null;
		String textNumberFormat = axis.getScaleSettings().getColorName();
		boolean isSourceLinked = axis.getScaleSettings().getFlag();
		textValue = "";

		if (axis.getAxisType() == 0 || axis.getAxisType() == 2)
		{
			if (model.getChart().getPlotOptions().getMode() == 2)
			{
				com.aspose.slides.p6a2feef8.convert.DateValue dateTimeValue = toDate(
					com.aspose.slides.p6a2feef8.convert.CultureUtil.toDoubleValue(value),
					axis.getContext().isDate1904()).getDateTime();
				if (textNumberFormat == null)
				{
					textNumberFormat = "";
				}
				if (!"".equals(textNumberFormat))
				{
					try
					{
						// The parse only checks the format. A ParseException is logged and the
						// default is chosen, so no exception leaves this method.
						dateTimeValue.parse(textNumberFormat);
					}
					catch (com.aspose.slides.p6a2feef8.convert.ParseException e)
					{
						com.aspose.slides.binary.Utilities.logException(e);
						if (axis.getTickMarkPosition() == 0)
						{
							textNumberFormat = "M/d/yyyy";
						}
						else if (axis.getTickMarkPosition() == 1)
						{
							textNumberFormat = "MMM-yy";
						}
						else
						{
							textNumberFormat = "yyyy";
						}

					}
				}
				else
				{
					if (axis.getTickMarkPosition() == 0)
					{
						textNumberFormat = "M/d/yyyy";
					}
					else if (axis.getTickMarkPosition() == 1)
					{
						textNumberFormat = "MMM-yy";
					}
					else
					{
						textNumberFormat = "yyyy";
					}
				}
				return HeaderSource.formatDate(dateTimeValue.getDateTime(), textNumberFormat, isSourceLinked);
			}
		}
		textValue = LabelFormatter.formatValue(value, textNumberFormat,isSourceLinked);
		return textValue;
	}

	/**
	 * Unit 0 gives the difference in serial days, unit 1 in calendar months ignoring days, and any
	 * other unit in years ignoring month and day. Example in months: 15 Mar 2021 minus 20 Jan 2020
	 * is 12 * 1 + 3 - 1 = 14.
	 */
	static int dateDiffByUnit(int unit, int dateStart, int dateEnd, boolean isData1904)
	{
		int retVal = 0;
		com.aspose.slides.p6a2feef8.convert.DateValue dateStartDate = toDate(dateStart, isData1904).getDateTime();
		com.aspose.slides.p6a2feef8.convert.DateValue dateEndDate = toDate(dateEnd, isData1904).getDateTime();
		if (unit == 0)
		{
			retVal = dateStart - dateEnd;
		}
		else if (unit == 1)
		{
			retVal = (dateStartDate.getYear() - dateEndDate.getYear()) * 12 + dateStartDate.getMonth()
				- dateEndDate.getMonth();
		}
		else
		{
			retVal = dateStartDate.getYear() - dateEndDate.getYear();
		}
		return retVal;
	}

	/**
	 * Same differences as dateDiffByUnit, but partial units count up. For months, 1 is added when
	 * the start day is greater than the end day, so 15 Mar minus 10 Jan in one year gives 2 + 1 =
	 * 3. For years, 1 is added when either the start month or the start day is greater.
	 */
	static int dateDiffRounded(int unit, int dateStart, int dateEnd, boolean isData1904)
	{
		int retVal = 0;
		com.aspose.slides.p6a2feef8.convert.DateValue dateStartDate = toDate(dateStart, isData1904).getDateTime();
		com.aspose.slides.p6a2feef8.convert.DateValue dateEndDate = toDate(dateEnd, isData1904).getDateTime();
		if (unit == 0)
		{
			retVal = dateStart - dateEnd;
		}
		else
		{
			if (unit == 1)
			{
				retVal = (dateStartDate.getYear() - dateEndDate.getYear()) * 12 + dateStartDate.getMonth()
					- dateEndDate.getMonth();
				if (dateStartDate.getDay() - dateEndDate.getDay() > 0)
				{
					retVal++;
				}
			}
			else
			{
				retVal = dateStartDate.getYear() - dateEndDate.getYear();
				if (dateStartDate.getMonth() - dateEndDate.getMonth() > 0 
					|| dateStartDate.getDay() - dateEndDate.getDay() > 0)
				{
					retVal++;
				}
			}
		}
		return retVal;
	}

	/**
	 * Adds offset units to a serial date and returns the new serial. With unit 0, unitDest 0, 1
	 * and any other value add years, months and days. With unit 1, unitDest 1 adds months and
	 * anything else adds days. Any other unit adds days.
	 */
	static int addDateUnits(int unit, int unitDest, int offset, int source, boolean isData1904)
	{
		com.aspose.slides.p6a2feef8.convert.DateValue dDate = null;
		com.aspose.slides.p6a2feef8.convert.DateValue startDateDate = toDate(source, isData1904).getDateTime();
		com.aspose.slides.p6a2feef8.convert.DateValue dateRes = new com.aspose.slides.p6a2feef8.convert.DateValue();
		if (unit == 0)
		{
			if (unitDest == 0)
			{
				dDate = startDateDate.addYears(offset);
				dDate.copyTo(dateRes);
			}
			else if (unitDest == 1)
			{
				dDate = startDateDate.addMonths(offset);
				dDate.copyTo(dateRes);
			}
			else
			{
				dDate = startDateDate.addDays(offset);
				dDate.copyTo(dateRes);
			}
		}
		else
		{
			if (unit == 1)
			{
				if (unitDest == 1)
				{
					dDate = startDateDate.addMonths(offset);
					dDate.copyTo(dateRes);
				}
				else
				{
					dDate = startDateDate.addDays(offset);
					dDate.copyTo(dateRes);
				}
			}
			else
			{
				dDate = startDateDate.addDays(offset);
				dDate.copyTo(dateRes);
			}
		}
		return dateToNumber(dateRes.getDateTime(), isData1904);
	}

	/**
	 * Unit 0 returns the serial unchanged. Unit 1 moves it to the first day of its month, and any
	 * other unit moves it to 1 January of its year.
	 */
	static int truncateDate(int unit, int source, boolean isData1904)
	{
		if (unit == 0)
		{
			return source;
		}

		int retVal = 0;
		if (unit == 1)
		{
			com.aspose.slides.p6a2feef8.convert.DateValue startDateDate = toDate(source, isData1904).getDateTime();
			retVal = dateToNumber(new com.aspose.slides.p6a2feef8.convert.DateValue(startDateDate.getYear(), startDateDate.getMonth(),
				1).getDateTime(), isData1904);
		}
		else
		{
			com.aspose.slides.p6a2feef8.convert.DateValue startDateDate = toDate(source, isData1904).getDateTime();
			retVal = dateToNumber(new com.aspose.slides.p6a2feef8.convert.DateValue(startDateDate.getYear(), 1, 1).getDateTime(),
				isData1904);
		}
		return retVal;
	}

	/**
	 * Counts a node with null or empty children as 1 and otherwise sums its children recursively.
	 * For example, a node whose children have 1 and 3 leaves counts 4.
	 */
	static int countLeaves(ValueItem v)
	{
		int count=0;
		if (v.getChildren()!=null && v.getChildren().size()!=0){
		for( int i=0;i<v.getChildren().size();i++){
			count+=countLeaves(v.getChildren().get(i));
		}
		}else{
			count=1;
		}
		return count;
	}

	/**
	 * Follows only the first child at each level and counts the steps until getChildren returns
	 * null.
	 */
	private static int countDepth(TreeNode2 n)
	{
		int depth = 0;
		TreeNode2 current = n;
		while (current.getChildren() != null)
		{
			depth++;
			current = (TreeNode2)current.getChildren().get(0);
		}
		return depth;
	}

	/**
	 * Draws one row per group. Each label is centred over a span whose length is its leaf count
	 * times totalLeaves, and tick lines are added at the span edges. After each row, the row
	 * position moves by rowHeight plus the row's tallest label: forward when horizontal, backward
	 * otherwise. Rotation stays 0 here.
	 */
	private static void layoutCategoryGroups(GraphicsRenderer graphics, List<ValueItem>[] groups,
		float spanBase, float axisCross, float rowHeight, boolean horizontal,
		ChartAxis axis, double totalLeaves,
		ColorFormatWrapper scale, int labelAlignment,
		float labelSpacing, Rectangle2 maxLabelArea, boolean reverse)
	{
		int rotation = 0;
		float currentAxisCross = axisCross;

		for (int rowIdx = 0; rowIdx < groups.length; rowIdx++)
		{
			List listItems = groups[rowIdx];
			float currentSpanBase = spanBase;

			SizeF maxLabelSize = new SizeF(0, 0);
			// Sets the bound for each label. In reverse mode the height is split among the items
			// and half the width is used; otherwise the width is split, so 400 wide with 4 items
			// gives 100 per label.
			if (reverse)
			{
				maxLabelSize.setHeight(maxLabelArea.getHeight()/listItems.size());
				maxLabelSize.setWidth(maxLabelArea.getWidth() * 0.5f);
			}
			else
			{
				maxLabelSize.setWidth( maxLabelArea.getWidth()/listItems.size());
				maxLabelSize.setHeight( maxLabelArea.getHeight()*0.5f);
			}

			ImageSize groupSize = measureMaxLabel(graphics, listItems, rotation,
				scale, maxLabelSize.copy()).toImageSize();

			for (int colIdx = 0; colIdx < listItems.size(); colIdx++)
			{
				TreeNode2 n = (TreeNode2)listItems.get_Item(colIdx);

				String labelText = LabelFormatter.formatValue(n.getValue(), n.getName(), n.isVisible());
				// Example: 3 leaves at 20 per leaf give a span of 60, so the label is centred 30
				// from the span base, or 30 before it on a reversed axis.
				float currentStepLen = (float)(countLeaves(n) * totalLeaves);
				float labelLeft;
				if (!axis.isReverseOrder())
				{
					labelLeft = currentSpanBase + currentStepLen / 2 - groupSize.getWidth() / 2;
				}
				else
				{
					labelLeft = currentSpanBase - currentStepLen / 2 - groupSize.getWidth() / 2;
				}
				// A horizontal row puts the label top at the row line; otherwise the label sits
				// just above it.
				float labelTop = horizontal ? currentAxisCross : (currentAxisCross - groupSize.getHeight());
				drawRotatedTextWithFlags(graphics,
					Rectangle2.fromRectangleF(new RectangleF(labelLeft, labelTop,
					groupSize.getWidth(), groupSize.getHeight()).copy()).copy(), labelText, rotation,
					scale.getColorValue(), scale.getThemeColor().getColor(), 1, labelAlignment);

				// Each span's starting edge gets a tick from labelSpacing to the row line. The
				// line added after the loop closes the last span.
				axis.getMajorTickSettings().addLine(currentSpanBase, labelSpacing, currentSpanBase, currentAxisCross);

				// Major unit type 2 leaves out the child boundary ticks.
				if (axis.getMajorUnitType() != 2)
				{
					float tickEnd = (horizontal ? (currentAxisCross + (rowHeight + groupSize.getHeight())) :
						(currentAxisCross - (rowHeight + groupSize.getHeight())));
					layoutChildSpans(graphics, n.getChildren(), currentSpanBase, labelSpacing, tickEnd, horizontal,
						axis, totalLeaves);
				}

				if (!axis.isReverseOrder())
				{
					currentSpanBase += currentStepLen;
				}
				else
				{
					currentSpanBase -= currentStepLen;
				}
			}

			axis.getMajorTickSettings().addLine(currentSpanBase, labelSpacing, currentSpanBase, currentAxisCross);

			if (horizontal)
			{
				currentAxisCross += rowHeight + groupSize.getHeight();
			}
			else
			{
				currentAxisCross -= rowHeight + groupSize.getHeight();
			}
		}
	}

	/**
	 * Moves past each child's leaf span, forward or backward by axis order, and adds a tick at
	 * each child's far edge from axisCross to tickHeight. The start edge of the first child is not
	 * added here.
	 */
	private static void layoutChildSpans(GraphicsRenderer graphics, ItemList items,
		float spanBase, float axisCross, float tickHeight, boolean horizontal,
		ChartAxis axis, double totalLeaves)
	{
		float currentSpanBase = spanBase;
		for (int idx = 0; idx < items.size(); idx++)
		{
			float currentStepLen = (float)(countLeaves((TreeNode2)items.get(idx)) * totalLeaves);
			if (!axis.isReverseOrder())
			{
				currentSpanBase += currentStepLen;
			}
			else
			{
				currentSpanBase -= currentStepLen;
			}
			axis.getMajorTickSettings().addLine(currentSpanBase, axisCross, currentSpanBase, tickHeight);
		}
	}

	/**
	 * Maps axis types 0, 2, 1 and 3 to the context's category, value, series and secondary axes.
	 * Any other type returns null.
	 */
	static ChartAxis selectSubChart(ChartAxis axis)
	{
		ChartAxis target = null;
		if (axis.getAxisType() == 0)
		{
			target = axis.getContext().getCategoryAxis();
		}
		else if (axis.getAxisType() == 2)
		{
			target = axis.getContext().getValueAxis();
		}
		else if (axis.getAxisType() == 1)
		{
			target = axis.getContext().getSeriesAxis();
		}
		else if (axis.getAxisType() == 3)
		{
			target = axis.getContext().getSecondaryAxis();
		}
		return target;
	}

	/**
	 * At a normalized angle of 0, the text is drawn straight into rc. For any other angle, the
	 * origin moves to rc's centre, setWidth gets the negated angle, the text is drawn centred on
	 * that origin, and clearAll runs afterwards.
	 */
	public static void drawRotatedText(GraphicsRenderer g, Rectangle2 rc, String text, int f, FontSpec font,
		ColorValue color, int align, int valign)
	{
		StringFormat format = new StringFormat();
		format.setAlignment(TextMeasurer.mapAlignment(align));
		format.setFormatFlags(TextMeasurer.mapAlignment(valign));
		switch (com.aspose.slides.p6a2feef8.convert.MathHelper.normalizeAngle(f))
		{
			case 0:
				g.drawNamedSymbolStyled(text, font, new SolidBrush(color.getColor()), rc.copy(), format);
				break;
			case 90:
				g.setLocation(rc.getX() + rc.getWidth() / 2, rc.getY() + rc.getHeight() / 2);
				g.setWidth(-(f));
				// Width and height swap around the centre. For example, rc 100 by 20 becomes (-10,
				// -50, 20, 100).
				Rectangle2 rcTemp90 = new Rectangle2(-(rc.getHeight() / 2), -(rc.getWidth() / 2), (rc.getHeight()),
					(rc.getWidth()));
				g.drawNamedSymbolStyled(text, font, new SolidBrush(color.getColor()), rcTemp90.copy(), format);

				g.clearAll();
				break;
			default:
				// The text is measured with a width limit equal to rc's diagonal; for example, 30
				// by 40 gives 50. The draw box is the measured size, centred on the origin.
				double length = com.aspose.slides.p6a2feef8.convert.MathHelper.sqrt(
					com.aspose.slides.p6a2feef8.convert.MathHelper.power(rc.getWidth(), 2.0) + com.aspose.slides.p6a2feef8.convert.MathHelper.power(rc.getHeight(), 2.0));
				format.setLanguage(4096);
				SizeF tm = g.findItemAt(text, font, (int)length, format).copy();
				g.setLocation(rc.getX() + rc.getWidth() / 2, rc.getY() + rc.getHeight() / 2);
				g.setWidth(-(f));
				RectangleF rcTemp = new RectangleF(-(tm.getWidth() / 2), -(tm.getHeight() / 2), (tm.getWidth()),
					(tm.getHeight()));
				g.drawNamedLabelStyled(text, font, new SolidBrush(color.getColor()), rcTemp.copy(), format);

				g.clearAll();
				break;
		}
	}

	/**
	 * Same steps as drawRotatedText, but the StringFormat starts from the generic typographic
	 * format. layoutCategoryGroups draws its labels with this method.
	 */
	public static void drawRotatedTextWithFlags(GraphicsRenderer g, Rectangle2 rc, String text, int f, FontSpec font,
		ColorValue color, int align, int valign)
	{
		StringFormat format = new StringFormat(StringFormat.createGenericTypographic());
		format.setAlignment(TextMeasurer.mapAlignment(align));
		format.setFormatFlags(TextMeasurer.mapAlignment(valign));
		switch (com.aspose.slides.p6a2feef8.convert.MathHelper.normalizeAngle(f))
		{
			case 0:
				g.drawNamedSymbolStyled(text, font, new SolidBrush(color.getColor()), rc.copy(), format);
				break;
			case 90:
				g.setLocation(rc.getX() + rc.getWidth() / 2, rc.getY() + rc.getHeight() / 2);
				g.setWidth(-(f));
				Rectangle2 rcTemp90 = new Rectangle2(-(rc.getHeight() / 2), -(rc.getWidth() / 2), (rc.getHeight()),
					(rc.getWidth()));
				g.drawNamedSymbolStyled(text, font, new SolidBrush(color.getColor()), rcTemp90.copy(), format);
				g.clearAll();
				break;
			default:
				double length = com.aspose.slides.p6a2feef8.convert.MathHelper.sqrt(
					com.aspose.slides.p6a2feef8.convert.MathHelper.power(rc.getWidth(), 2.0) + com.aspose.slides.p6a2feef8.convert.MathHelper.power(rc.getHeight(), 2.0));
				format.setLanguage(4096);
				SizeF tm = g.findItemAt(text, font, (int)length, format).copy();
				g.setLocation(rc.getX() + rc.getWidth() / 2, rc.getY() + rc.getHeight() / 2);
				g.setWidth(-(f));
				RectangleF rcTemp = new RectangleF(-(tm.getWidth() / 2), -(tm.getHeight() / 2), (tm.getWidth()),
					(tm.getHeight()));
				g.drawNamedLabelStyled(text, font, new SolidBrush(color.getColor()), rcTemp.copy(), format);
				g.clearAll();
				break;
		}
	}
}
