/*
 * Draws a chart data table. It has a header column of series names with optional legend keys, a
 * row of category labels, optional stacked rows for multi-level categories, and one row of
 * formatted values per series. renderDataTable takes the header box size from
 * parent.getTableMeasure() and the row height from parent.getRowHeight(), so those must be in
 * place before it runs. measureDataTable computes the header column size, and measureTableHeight
 * computes the category row height and stores it with setTableHeight. Both render and measure use
 * the same padding: one character width scaled by axis resolution over 300. The clone and equality
 * members carry no state.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.platform.runtime.StringExtensions;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.StringFormat;

class ChartDataTableRenderer extends ChartObjectBase
{
	public ChartDataTableRenderer()
	{
	}

	/**
	 * Horizontal column positions run from position across right pixels, divided evenly into
	 * maxLabelIndex columns. Series rows share the height of the header box.
	 */
	static void renderDataTable(GraphicsRenderer g, ChildElement parent, int position, int top, int right,
		boolean visible, PlotRenderer context)
	{
		ChartModel2 cx = parent.getChartModel();
		// The table is skipped when the model hides it or its format is marked hidden.
		boolean tableVisible = cx.isDataTableVisible() && !cx.getDataTableFormat().isHidden();

		if (!tableVisible)
			return;

		// Padding derived from the width of one character, scaled by the axis resolution
		int margin = TextMeasurer.measureSingleLine(g, "a", parent.getFont()).getSize().getWidth() *
			parent.getChartModel().getPrimaryAxis().getScaleOptions().getResolution() / 300;
		ChartModel2 model = parent.getChartModel();
		// The current renderer length is saved here and restored at the end. Under auto layout it
		// is forced to 4 and the layout refreshed while the table is drawn.
		int num = model.getRenderer().getLength();

		if (model.getPlotArea().getLayout().isAutoLayout())
			model.getRenderer().setLength(4);

		model.refreshLayout();
		boolean flag = model.getPrimaryAxis().isReverseOrder();
		ImageSize sizef = parent.getTableMeasure().getSize();
		int num2 = sizef.getHeight() + parent.getPaddingTop();

		SizeF sizef2 = LegendLayout.measureEntryBox(g, context).copy();

		List list =
			LegendLayout.orderLegendEntries(true, visible, context.getDataTable().getEntries(), model);

		// rectangle2 is the category row over the data columns. rectangle3 extends left by the
		// header width to hold the series rows. Example: position 100 and header width 80 put its
		// left edge at 20.
		Rectangle2 rectangle2 = new Rectangle2(position, top, right, num2);
		Rectangle2 rectangle3 =
			new Rectangle2(position - sizef.getWidth(), top + parent.getPaddingTop(), right + sizef.getWidth(),
			sizef.getHeight());

		if (parent.isOutlineVisible())
		{
			parent.getLineDrawer().drawRectangle(rectangle2.copy());
			parent.getLineDrawer().drawRectangle(rectangle3.copy());
		}

		// Each series row gets an equal share of the header height; for example 60 over 3 entries
		// gives 20.
		float num3 = (float) sizef.getHeight() / list.size();

		if (parent.isShowVerticalDividers())
		{
			// Despite the flag's name, these are horizontal lines between series rows. Starting at
			// 1 avoids drawing over the top edge.
			for (int i = 1; i < list.size(); i++)
			{
				float left = rectangle3.getLeft();
				float top2 = rectangle3.getTop() + i * num3;
				float right2 = rectangle3.getRight();
				parent.getLineDrawer().drawLine(left, top2, right2, top2);
			}
		}

		int maxLabelIndex = model.getSeriesCollection().getMaxLabelIndex();
		// Example: right 400 over 8 labels gives columns 50 wide.
		float num5 = (float) right / maxLabelIndex;
		FontSpec font = parent.getFont();
		SolidBrush brush = new SolidBrush(parent.getDataTableStyle().getBrush());
		// Set to 1 when the axis uses category labels or multi-level categories exist, both only
		// if there is at least one category. In that case names are shown instead of
		// axis-formatted values.
		int flag2 = 0;
		ChartAxis primaryAxis = model.getPrimaryAxis();
		List categories = model.getSeriesCollection().getCategories();
		List[] levels = model.getSeriesCollection().getCategoryLevels();

		if (primaryAxis.getScaleSettings().isUseCategoryLabels() && categories.size() > 0)
			flag2 = 1;

		if (levels != null && levels.length > 0 && categories.size() > 0)
			flag2 = 1;

		for (int j = 0; j < maxLabelIndex; j++)
		{
			if (parent.isShowColumnDividers())
			{
				float x = position + num5 * j;
				float top3 = rectangle2.getTop();
				float x2 = x;
				float bottom = top3 + parent.getRowHeight();
				parent.getLineDrawer().drawLine(x, top3, x2, bottom);
			}

			int index = j;
			// In reverse order, column j shows category maxLabelIndex - j - 1; with 5 columns,
			// column 0 shows category 4.
			if (flag)
				index = maxLabelIndex - j - 1;

			String label = "";

			// Columns beyond the category count keep an empty label.
			if (index <= model.getSeriesCollection().getCategories().size() - 1)
			{
				TreeNode2 node = (TreeNode2) categories.get_Item(index);

				if (flag2 == 0)
				{
					label = ChartAxisRenderer.formatLabelValue(primaryAxis, node.getValue(),
						context.getPrimaryHorizontalAxis());
				}
				else
				{
					label = "";

					String item = (index < categories.size()) ? node.getName() : "";
					boolean index_set = (index < categories.size()) ? node.isVisible() : false;

					label = LabelFormatter.formatLabel(node.getValue(), item, index_set);
				}
			}

			// The label cell is inset from the row top by the padding and shortened by the same
			// amount.
			RectangleF layoutRectangle = new RectangleF(position + j * num5, top + margin, num5,
				parent.getRowHeight() - margin);
			StringFormat targetRef2 = new StringFormat(StringFormat.createGenericTypographic());
			targetRef2.setFormatFlags(0);
			targetRef2.setAlignment(1);
			StringFormat format = targetRef2;
			g.drawNamedLabelStyled(label, font, brush, layoutRectangle.copy(), format);
		}

		// Multi-level categories are drawn as extra rows, using the padding as the gap between
		// them.
		if (levels != null && levels.length > 0 && model.getSeriesCollection().getCategories().size() > 0)
		{
			ChartAxis primaryAxis2 = model.getPrimaryAxis();
			float num9 = margin;
			float num10 = (levels.length + 1) * num9;
			TreeNode2 node = (TreeNode2) levels[0].get_Item(0);
			String str2 = LabelFormatter.formatLabel(node.getValue(), node.getName(), node.isVisible());

			ImageSize size2 = TextMeasurer.measureRotatedSize(primaryAxis2.getContext().getRenderer(), str2, 0, font,
				new ImageSize(right, parent.getPaddingTop()), 1, 1).getSize();
			float num11 = top;
			boolean rotate = false;
			float num13 = rectangle3.getTop();
			float num14 = 0;

			// The walk over category spans starts at the left edge. It starts at the right edge
			// when reversed, because renderSeriesRows then moves leftward.
			if (!flag)
				num14 = rectangle2.getLeft();
			else
				num14 = rectangle2.getRight();

			// Passing false makes the level rows stack upward from the top of the series area.
			renderSeriesRows(g, levels, num14, num13, num9, rotate, primaryAxis2, num5, parent, 1, num11,
				rectangle2.copy(), false);
		}

		// Each legend entry becomes one row: an optional key, the series name in the header
		// column, then one value per point.
		for (int k = 0; k < list.size(); k++)
		{
			LegendEntryWrapper wrapper = (LegendEntryWrapper) list.get_Item(k);
			Series series = wrapper.getFillFormat();
			float num16 = rectangle3.getTop() + k * num3;
			float num17 = 0;

			if (parent.isShowLegendKeys())
			{
				LegendLayout.drawEntry(g,
					new RectangleF(rectangle3.getLeft() + LegendLayout.margin, num16, sizef2.getWidth(), num3).copy(),
					wrapper, context);

				// The name moves right by the key width plus the legend margin, so it does not
				// overlap the key.
				num17 = sizef2.getWidth() + LegendLayout.margin;
			}

			String name = series.getName();
			SizeF sizef3 = TextMeasurer.measureSingleLineNoWrap(g, name, font).copy();
			// Vertical centering is rowTop + rowHeight / 2 - textHeight / 2.
			g.drawNamedItem(name, font, brush,

				new PointF(position - sizef.getWidth() + num17, num16 + num3 / 2.0F - sizef3.getHeight() / 2.0F)
					.copy());

			for (int m = 0; m < series.getPointsList().size(); m++)
			{
				if (parent.isShowColumnDividers())
				{
					// Dividers go between point columns only, so none is drawn after the last
					// point.
					if (m < series.getPointsList().size() - 1)
					{
						float num20 = position + (m + 1) * num5;
						parent.getLineDrawer().drawLine(num20, num16, num20, num16 + num3);
					}
				}

				int num21 = m;
				if (flag)
					num21 = series.getPointsList().size() - m - 1;

				SeriesDataPoint point = series.getPointsList().get(num21);

				if (!point.isEmpty())
				{
					// Empty points and raw values of "#N/A" leave their cell blank.
					if (point.getRawValue() == null ||
						!StringExtensions.equals(point.getRawValue().toString(), "#N/A"))
					{
						String category = point.getCategory();
						boolean flag3 = point.isIndexSet();
						String str5 = LabelFormatter.formatLabel(point.getDisplayValue(), category, flag3);
						TextMeasurer.measureSingleLineNoWrap(g, str5, font).copyTo(sizef3);

						// When reversed, the column is maxLabelIndex - num21 - 1. With 5 labels
						// and 5 points, m = 0 reads point 4 and places it in column 0, matching
						// the reversed category labels.
						g.drawNamedItemStyled(str5, font, brush,
							new PointF(position + (flag ? maxLabelIndex - num21 - 1 : m) * num5 + num5 / 2.0F - sizef3.getWidth() / 2.0F,
							num16 + num3 / 2.0F - sizef3.getHeight() / 2.0F).copy(),
							new StringFormat(StringFormat.createGenericTypographic()));
					}
				}
			}
		}

		// Restores the length saved before layout was forced.
		if (model.getPlotArea().getLayout().isAutoLayout())
			model.getRenderer().setLength(num);
	}

	/**
	 * Draws each category level as a row of labels. Each node spans its leaf count times unit
	 * wide. Rows step by rowHeight plus the tallest label of the level, downward when flag is true
	 * and upward otherwise. With grid lines on, each node also gets a line at its starting edge,
	 * lines after each child, and a closing line after the last node.
	 */
	private static void renderSeriesRows(GraphicsRenderer g, final List<ValueItem>[] levels, float firstLabelPosition,
		float prevTop, float rowHeight, boolean flag, ChartAxis axis, double unit, ChildElement parent, int flags,
		float top, Rectangle2 bounds, boolean drawLevelsBoundaryLine)
	{
		int rotation = 0;
		float num2 = prevTop;
		SizeF actualSize = new SizeF((float) unit, bounds.getHeight() / 2.0F);

		for (int i = 0; i < levels.length; i++)
		{
			IList list = (IList) levels[i];
			// All labels of a level share one box, the largest width and height measured over that
			// level.
			ImageSize sizef2 = measureSeriesLabels(g, list, rotation, parent, actualSize.copy()).getSize();
			float num4 = firstLabelPosition;

			for (int j = 0; j < list.size(); j++)
			{
				TreeNode2 node = (TreeNode2) list.get_Item(j);

				String str = LabelFormatter.formatLabel(node.getValue(), node.getName(), node.isVisible());

				// Example: 3 leaves at unit 50 give a span of 150, and the label is centred at
				// num4 + 75 - width / 2.
				float a = (float) (ChartAxisRenderer.countLeaves(node) * unit);
				float x = 0;

				if (!axis.isReverseOrder())
					x = num4 + a / 2 - sizef2.getWidth() / 2;
				else
					x = num4 - a / 2 - sizef2.getWidth() / 2;

				float y = 0;
				if (flag)
					y = num2;
				else
					y = num2 - sizef2.getHeight();

				ChartAxisRenderer.drawRotatedTextWithFlags(g,
					Rectangle2.fromRectangleF(new RectangleF(x, y, sizef2.getWidth(), sizef2.getHeight()).copy())
						.copy(),
					str, rotation, parent.getFont(), parent.getDataTableStyle().getBrush(), 1, flags);

				if (axis.getContext().getGridOptions().isShowGridLines())
					parent.getLineDrawer().drawLine(num4, top, num4, num2);

				if (axis.getContext().getGridOptions().isShowGridLines())
				{
					float num8 = num2;
					float num9 = 0;

					if (flag)
						num9 = num2 + (rowHeight + sizef2.getHeight());
					else
						num9 = num2 - (rowHeight + sizef2.getHeight());

					// Child dividers reach from top to the far edge of the next level row.
					drawDividerLines(g, node.getChild(), num4, top, num9, flag, axis, unit);
				}

				if (!axis.isReverseOrder())
					num4 += a;
				else
					num4 -= a;
			}

			// Closes the last span of the level.
			if (axis.getContext().getGridOptions().isShowGridLines())
			{
				parent.getLineDrawer().drawLine(num4, top, num4, num2);
			}

			if (flag)
				num2 += rowHeight + sizef2.getHeight();
			else
				num2 -= rowHeight + sizef2.getHeight();
		}
	}

	/**
	 * Width and height are maxima taken separately and may come from different labels. An empty
	 * list gives 0 by 0.
	 */
	static ImageSize measureSeriesLabels(GraphicsRenderer g, IList items, int rotation, ChildElement parent,
		SizeF smallestAllowedSize)
	{
		int width = 0;
		int height = 0;

		for (int i = 0; i < items.size(); i++)
		{
			TreeNode2 node = (TreeNode2) items.get_Item(i);
			ImageSize sizef = TextMeasurer.measureSizeInBounds(g,
				LabelFormatter.formatLabel(node.getValue(), node.getName(), node.isVisible()), rotation,
				parent.getFont(), smallestAllowedSize.copy(), 1, 1).getSize();

			if (sizef.getWidth() > width)
				width = sizef.getWidth();

			if (sizef.getHeight() > height)
				height = sizef.getHeight();
		}

		return new ImageSize(width, height);
	}

	/**
	 * Draws one line at the far edge of each child's span, walking left instead of right when the
	 * axis is reversed. The lines go to the plot context's line drawer, not the parent's.
	 */
	private static void drawDividerLines(GraphicsRenderer g, ItemList items, float xStart, float top,
		float bottom, boolean is3D, ChartAxis axis, double unit)
	{
		float num = xStart;

		for (int i = 0; i < items.size(); i++)
		{
			float a = (float) (ChartAxisRenderer.countLeaves((TreeNode2) items.getItem(i)) * unit);

			if (!axis.isReverseOrder())
				num += a;
			else
				num -= a;

			axis.getContext().getPlotContext().getLineDrawer().drawLine(num, top, num, bottom);
		}
	}

	/**
	 * Example: a name 72.4 wide, a key 15 wide and a margin of 4 give (int)87.4 + 4 + 1 = 92. A
	 * name 13.6 high gives (int)14.1 + 1 + 4 = 19, which is then multiplied by the line spacing.
	 */
	static ImageSize measureDataTable(GraphicsRenderer g, ChildElement parent, PlotRenderer context)
	{
		int num3;
		SizeF maximumSize = new SizeF();
		measureLargestLabel(g, parent).copyTo(maximumSize);

		if (parent.isShowLegendKeys())
		{
			SizeF sizef2 = LegendLayout.measureEntryBox(g, context).copy();
			num3 = (int) (sizef2.getWidth() + maximumSize.getWidth()) + LegendLayout.margin + 1;
		}
		else
		{
			num3 = (int) maximumSize.getWidth() + 1;

			// With no measurable names, the margin still keeps the column from collapsing to one
			// pixel.
			if (maximumSize.getWidth() == 0)
				num3 += LegendLayout.margin;
		}

		int num2;

		// A zero height means no series were measured, so the height of "A" in the table font is
		// used instead.
		if (maximumSize.getHeight() == 0)
			num2 = (int) (g.findFont("A", parent.getFont()).copy().getHeight() + 0.5) + 1 +
				LegendLayout.margin;
		else
			num2 = (int) (maximumSize.getHeight() + 0.5) + 1 + LegendLayout.margin;

		// The width is clamped first to the model maximum, then to the plot width less a margin on
		// each side.
		if (num3 > parent.getChartModel().getMaxWidth())
			num3 = parent.getChartModel().getMaxWidth();

		if (num3 > parent.getChartModel().getPlotArea().getAvailableWidth() - 2 * NumberFormatUtil.margin)
			num3 = parent.getChartModel().getPlotArea().getAvailableWidth() - 2 * NumberFormatUtil.margin;

		return new ImageSize(num3, num2 * parent.getChartModel().getFormatOptions().getLineSpacing());
	}

	/**
	 * Both dimensions are maxima taken separately over all series names. With no series the result
	 * is 0 by 0, which measureDataTable treats as the fallback case.
	 */
	private static SizeF measureLargestLabel(GraphicsRenderer g, ChildElement parent)
	{
		SeriesDataCollection series = parent.getChartModel().getSeriesCollection();
		SizeF sizef = new SizeF(0, 0);
		SizeF sizef2 = new SizeF();

		for (int i = 0; i < series.size(); i++)
		{
			Series series2 = series.getSeriesAt(i);
			g.findFont(series2.getName(), parent.getFont()).copyTo(sizef2);

			if (sizef.getWidth() < sizef2.getWidth())
				sizef.setWidth(sizef2.getWidth());

			if (sizef.getHeight() < sizef2.getHeight())
				sizef.setHeight(sizef2.getHeight());
		}

		return sizef;
	}

	static int measureTableHeight(GraphicsRenderer m, ChildElement parent, Rectangle2 dataArea, ChartAxis axis)
	{
		int num = TextMeasurer.measureSingleLine(m, "a", parent.getFont()).getSize().getWidth() *
			parent.getChartModel().getPrimaryAxis().getScaleOptions().getResolution() / 300;
		int num2 = 0 + num;
		FontSpec font = parent.getFont();
		ChartModel2 model = parent.getChartModel();
		List categories = model.getSeriesCollection().getCategories();
		List[] levels = model.getSeriesCollection().getCategoryLevels();

		// With an axis, each category gets dataArea width divided by the axis category count.
		// Without one, the category count itself is used.
		float val = (axis != null)
			? ValueConverter.toFloat(Integer.valueOf(dataArea.getWidth()), 9) /
				ValueConverter.toFloat(Integer.valueOf(axis.categories.size()), 9)
			: ValueConverter.toFloat(Integer.valueOf(categories.size()), 9);

		SizeF smallestAllowedSize = new SizeF(val, dataArea.getHeight() / 2.0F);
		ImageSize maxSize = new ImageSize(0, 0);

		if (categories.size() > 0)
		{
			for (int i = 0; i < categories.size(); i++)
			{
				TreeNode2 node = (TreeNode2) categories.get_Item(i);

				String str = LabelFormatter.formatLabel(node.getValue(), node.getName(), node.isVisible());
				ImageSize sizef3 = TextMeasurer.layoutText(m, str, 0, font, smallestAllowedSize.copy(), 1, 1, true)
					.getSize();

				if (sizef3.getWidth() > maxSize.getWidth())
					maxSize.setWidth(sizef3.getWidth());

				if (sizef3.getHeight() > maxSize.getHeight())
					maxSize.setHeight(sizef3.getHeight());
			}
		}
		else
		{
			// With no categories, the sample text "123" sets the row height.
			TextMeasurer.measureSizeInBounds(m, "123", 0, font, smallestAllowedSize.copy(), 1, 1).copyTo(maxSize);
		}

		num2 += maxSize.getHeight();
		// The stored height covers only the padding and the category row; level rows are added to
		// the returned value afterwards.
		parent.setTableHeight(num2);

		if (levels != null && levels.length > 0 && categories.size() > 0)
		{
			// Each level adds one padding gap plus its tallest label.
			num2 += num * levels.length;

			int num5 = 0;
			for (int j = 0; j < levels.length; j++)
			{
				IList l1 = (IList) levels[j];
				num5 += measureSeriesLabels(m, l1, 0, parent, smallestAllowedSize.copy()).getSize().getHeight();
			}

			num2 += num5;
		}

		return num2;
	}

	/**
	 * Copies the state of the current object into another.
	 * 
	 * @param targetObj which will copy to.
	 */
	public void copyFrom(final ChartDataTableRenderer targetObj)
	{
	}

	/**
	 * copyFrom has an empty body, so the copy is just a fresh instance.
	 */
	public ChartDataTableRenderer cloneInstance()
	{
		ChartDataTableRenderer copy = new ChartDataTableRenderer();
		copyFrom(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return cloneInstance();
	}

	/**
	 * With no fields to compare, any two instances are equal.
	 */
	private boolean sameState(ChartDataTableRenderer targetObj)
	{
		return true;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (NumberComparer.referenceEquals(null, obj))
			return false;

		if (NumberComparer.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof ChartDataTableRenderer))
			return false;

		return sameState((com.aspose.slides.ChartDataTableRenderer) obj);
	}

	/**
	 * Checks whether two instances are logically equal.
	 * 
	 * @param first first object to compare.
	 * @param second second object to compare.
	 * @return true if two objects are logically equal.
	 */
	public static boolean areEqual(final ChartDataTableRenderer first, final ChartDataTableRenderer second)
	{
		return first.equals(second);
	}

	@Override
	public Object Clone()
	{
		return cloneInstance();
	}

	@Override
	public void CloneTo(Object targetObj)
	{
		copyFrom((com.aspose.slides.ChartDataTableRenderer) targetObj);
	}

}
