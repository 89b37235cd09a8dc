/*
 * Finds the first run of consecutive grid rows that look like one table and turns it into a
 * TemplateTableLayout of column and row boundaries. create fills a TextAreaGrid with the page's
 * text areas. buildLayout then averages the row heights and scans the rows in order, starting a
 * block at the first row that overlaps any cell rectangle. It ends the block at an empty row, at a
 * gap larger than the average height times the layout ratio, or at a row whose rectangles no
 * longer line up with the block's first row. layoutRange turns the gaps between rows into row
 * bounds, and columnBoundaries places column bounds at the middle of rectangles that span the
 * whole block.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.templates.TemplateTableLayout;
import com.belvovio.parser.templates.TemplateTableParameters;

import java.util.Comparator;

class HorizontalLayoutBuilder
{
	private final TextAreaGrid grid;
	private final TemplateTableParameters parameters;
	/**
	 * Built by grid.buildCellRectangles on the first call to rowRectangles or rectanglesBetween
	 * and reused afterwards, so every list drawn from it holds the same Rectangle instances; the
	 * == test in isSameColumn relies on that.
	 */
	private com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericList<Rectangle> rectangleCache;

	private HorizontalLayoutBuilder(com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerable<PageTextArea> areas, double pageWidth, double pageHeight, TemplateTableParameters parameters)
	{
		// The minimum vertical space is written into the shared LayoutSettings.instance before the
		// grid is filled; nothing here restores the earlier value, so it stays in effect for later
		// users of that instance.
		boolean _isNotNullVerticalSpace = parameters != null && parameters.getMinVerticalSpace() != null;
		if (parameters != null && _isNotNullVerticalSpace)
		{
			LayoutSettings.instance.setMinimumWidth(parameters.getMinVerticalSpace());
		}
		this.parameters = parameters;
		// The grid is complete once the constructor returns; every later step only reads it.
		this.grid = new TextAreaGrid(pageWidth, pageHeight);
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerator<PageTextArea> enumerator = areas.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				PageTextArea pageTextArea = enumerator.next();
				this.grid.addItem(pageTextArea);
			}
		}
		finally
		{
			// Disposes the enumerator when it supports it, even if adding an area throws.
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(enumerator, com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable.class))
			{
				((com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable)enumerator).dispose();
			}
		}
	}

	/**
	 * The constructor is private, so callers get a layout through this method; each call uses a
	 * fresh builder and therefore a fresh rectangle cache.
	 */
	public static TemplateTableLayout create(com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerable<PageTextArea> areas, Size pageSize, TemplateTableParameters parameters)
	{
		return (new HorizontalLayoutBuilder(areas, pageSize.getWidth(), pageSize.getHeight(), parameters)).buildLayout();
	}

	public final TemplateTableLayout buildLayout()
	{
		double defaultHeight = 0;

		for (int i = 0; i < grid.getCount(); ++i)
		{
			defaultHeight += grid.getRow(i).getHeight();
		}
		// Average row height, the unit for judging whether a vertical gap is large. With no rows
		// this is 0/0, which is NaN, but the scan below then never runs and null is returned.
		defaultHeight /= grid.getCount();

		int firstRowIndex = 0;
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle> tableRectangles = new com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle>();
		// Only the rectangles of the block's first row are recorded; every later row is compared
		// against that one list.
		for (int i = 0; i < grid.getCount(); ++i)
		{
			com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle> rectangles = rowRectangles(grid.getRow(i));
			// An empty row after the block has started closes it at the row above; empty rows
			// before the block are skipped.
			if (rectangles.size() == 0 && tableRectangles.size() > 0)
			{
				return layoutRange(firstRowIndex, i - 1, defaultHeight);
			}
			if (rectangles.size() != 0)
			{
				if (tableRectangles.size() == 0)
				{
					firstRowIndex = i;
					tableRectangles.addRange(rectangles);
				}
				else
				{
					// Gap from the previous row's bottom to this row's top; it is null when either
					// edge is missing, and a null gap never counts as large.
					Double ___gap = grid.getRow(i).getTop2() != null && grid.getRow(i - 1).getBottom2() != null ? (new Double(grid.getRow(i).getTop2().doubleValue() - grid.getRow(i - 1).getBottom2())) : (Double)null;
					// Example: an average height of 12 and a ratio of 2 make any gap over 24 end
					// the block before this row.
					boolean bigVerticalSpace = ___gap != null && ___gap.doubleValue() > defaultHeight * LayoutSettings.instance.getRatio();
					if (i > 0 && bigVerticalSpace)
					{
						return layoutRange(firstRowIndex, i - 1, defaultHeight);
					}
					// A row whose rectangles don't line up with the block's first row also ends
					// the block at the row above.
					if (!isSameColumn(i, tableRectangles, rectangles))
					{
						return layoutRange(firstRowIndex, i - 1, defaultHeight);
					}
				}
			}
		}

		// Reached when no row ended the block early: the block runs to the last grid row, or the
		// result is null if no row had any rectangles.
		return layoutFrom(tableRectangles, firstRowIndex, defaultHeight);
	}

	private TemplateTableLayout layoutFrom(com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle> tableRectangles, int firstRowIndex, double defaultHeight)
	{
		if (tableRectangles.size() > 0)
		{
			return layoutRange(firstRowIndex, grid.getCount() - 1, defaultHeight);
		}
		return null;
	}

	private boolean isSameColumn(int i, com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericList<Rectangle> tableRectangles, com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericList<Rectangle> rectangles)
	{
		// When the row has no gaps, it matches if its leftmost rectangle is the very instance that
		// begins the block's list, or if that rectangle starts left of the first rectangle the row
		// itself reports.
		if (grid.getRow(i).getGaps().size() == 0)
		{
			return (tableRectangles.size() > 0 && tableRectangles.get_Item(0) == rectangles.get_Item(0))
				|| rectangles.get_Item(0).getLeft() < ((Rectangle)grid.getRow(i).getRectangles().get_Item(0)).getLeft();
		}
		// Otherwise the share of shared rectangles must reach the horizontal factor.
		return overlapRatio(tableRectangles, rectangles) >= LayoutSettings.instance.getHorizontalFactor();
	}

	/**
	 * Share of this row's rectangles that also occur in the block's list, checked with
	 * containsItem. Example: a row with 4 rectangles, 3 of them shared, gives 0.75. The divisor is
	 * never zero on the path from buildLayout, which compares only rows that have rectangles.
	 */
	private double overlapRatio(com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericList<Rectangle> tableRectangles, com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericList<Rectangle> rectangles)
	{
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle> interSection = new com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle>();
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerator<Rectangle> enumerator = tableRectangles.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				Rectangle rectangle = enumerator.next();
				if (rectangles.containsItem(rectangle))
				{
					interSection.addItem(rectangle);
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(enumerator, com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable.class))
			{
				((com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable)enumerator).dispose();
			}
		}

		return interSection.size() * 1.0 / rectangles.size();
	}

	private TemplateTableLayout layoutRange(int first, int last, double defaultHeight)
	{
		// The horizontal extent is the smallest left and the largest right edge across all rows of
		// the range, not just the first and last rows.
		double left = grid.getRow(first).getLeft2(), right = grid.getRow(last).getRight2();
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Double> rowBounds = new com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Double>();
		for (int i = first; i <= last; ++i)
		{
			if (left > grid.getRow(i).getLeft2())
			{
				left = grid.getRow(i).getLeft2();
			}
			if (right < grid.getRow(i).getRight2())
			{
				right = grid.getRow(i).getRight2();
			}

			// True for the range's first row or after a large gap. Short-circuiting on i == first
			// keeps the row above the range from being read here and in the test below.
			boolean bigVerticalSpace = !(i != first
				&& !(grid.getRow(i).getTop2() -
					grid.getRow(i - 1).getBottom2() > defaultHeight * LayoutSettings.instance.getRatio()));

			// After a large gap the bound is the row's top, otherwise it lies midway between the rows
			if (bigVerticalSpace || grid.getRow(i).getTop2() - grid.getRow(i - 1).getBottom2() > LayoutSettings.instance.getScale())
			{
				// Example of a midpoint bound: a previous bottom of 100 and a top of 110 give 105.
				// A gap no larger than the scale setting adds no bound, so tightly stacked rows
				// merge into one layout row.
				rowBounds.addItem(bigVerticalSpace ? grid.getRow(i).getTop2()
					: grid.getRow(i).getTop2() -
						(grid.getRow(i).getTop2() - grid.getRow(i - 1).getBottom2()) / 2);
			}
		}
		// The last row's bottom closes the final layout row; together with the first row's top it
		// brackets the whole block.
		rowBounds.addItem(grid.getRow(last).getBottom2());
		return new TemplateTableLayout(columnBoundaries(first, last, left, right), rowBounds);
	}

	private com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericList<Double> columnBoundaries(int first, int last, double left, double right)
	{
		// top is the first row's bottom and bottom is the last row's top, so only rectangles that
		// reach through the whole block vertically pass the test below.
		double top = grid.getRow(first).getBottom2(), bottom = grid.getRow(last).getTop2();
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Double> columns = new com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Double>();
		// The bounds run from the left edge, through one midpoint per qualifying rectangle in
		// left-edge order, to the right edge.
		columns.addItem(left);
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerator<Rectangle> enumerator = rectanglesBetween(grid.getRow(first), grid.getRow(last)).iterator();
		try
		{
			while (enumerator.hasNext())
			{
				Rectangle rectangle = enumerator.next();
				boolean _isNotNullMergedCells = parameters != null && parameters.hasMergedCells() != null;
				boolean _isForcedMergedCells = _isNotNullMergedCells && parameters.hasMergedCells().booleanValue();
				// Inner bounds are added only when parameters exist and merged cells are unset or
				// false; otherwise the list holds just the two outer edges.
				if (parameters != null && (!_isNotNullMergedCells || !_isForcedMergedCells))
				{
					if (!(rectangle.getTop() > top) && !(rectangle.getBottom() < bottom))
					{
						// Example: a rectangle from 50 to 70 adds a bound at 60.
						columns.addItem(rectangle.getLeft() + (rectangle.getRight() - rectangle.getLeft()) / (double)2);
					}
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(enumerator, com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable.class))
			{
				((com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable) enumerator).dispose();
			}
		}

		columns.addItem(right);
		return columns;
	}

	// Cell rectangles that vertically overlap the row, ordered by their left edge
	private com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle> rowRectangles(TextAreaGroup row)
	{
		if (rectangleCache == null)
		{
			rectangleCache = grid.buildCellRectangles();
		}

		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle> rectanglesList = new com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle>();
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerator<Rectangle> enumerator = rectangleCache.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				Rectangle r = enumerator.next();
				// The edges compare inclusively, so a rectangle that just touches the row counts;
				// a row missing its top or bottom matches nothing.
				boolean startsAboveBottom = row.getBottom2() != null && r.getTop() <= row.getBottom2().doubleValue();
				boolean endsBelowTop = row.getTop2() != null && row.getTop2().doubleValue() <= r.getBottom();
				if (startsAboveBottom && endsBelowTop)
				{
					rectanglesList.addItem(r);
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(enumerator, com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable.class))
			{
				((com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable) enumerator).dispose();
			}
		}
		// After sorting, the first element is the leftmost rectangle, which isSameColumn compares.
		rectanglesList.sort(new Comparator()
		{
			public int compareRectangles(Rectangle left, Rectangle right)
			{
				return compareByLeft(left, right);
			}

			@Override
			public int compare(Object left, Object right)
			{
				return compareRectangles((Rectangle)left, (Rectangle)right);
			}
		});
		return rectanglesList;
	}

	// Cell rectangles that vertically overlap the span from the first to the last row, ordered by their left edge
	private com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle> rectanglesBetween(TextAreaGroup firstRow, TextAreaGroup lastRow)
	{
		if (rectangleCache == null)
		{
			rectangleCache = grid.buildCellRectangles();
		}

		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle> rectanglesList = new com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.GenericList<Rectangle>();
		com.belvovio.parser.internal.runtime.ported.ms.System.Collections.Generic.IGenericEnumerator<Rectangle> enumerator = rectangleCache.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				Rectangle r = enumerator.next();
				// Same inclusive test as in rowRectangles, but against the first row's top and the
				// last row's bottom, so a rectangle touching any row of the range qualifies.
				boolean startsAboveBottom = lastRow.getBottom2() != null && r.getTop() <= lastRow.getBottom2().doubleValue();
				boolean endsBelowTop = firstRow.getTop2() != null && firstRow.getTop2().doubleValue() <= r.getBottom();
				if (startsAboveBottom && endsBelowTop)
				{
					rectanglesList.addItem(r);
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(enumerator, com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable.class))
			{
				((com.belvovio.parser.internal.runtime.ported.ms.System.IDisposable) enumerator).dispose();
			}
		}
		rectanglesList.sort(new Comparator()
		{
			public int compareRectangles(Rectangle left, Rectangle right)
			{
				return compareByLeft(left, right);
			}

			@Override
			public int compare(Object left, Object right)
			{
				return compareRectangles((Rectangle)left, (Rectangle)right);
			}
		});
		return rectanglesList;
	}

	/**
	 * Orders by left edge alone; rectangles with equal left edges compare as equal.
	 */
	private static int compareByLeft(Rectangle left, Rectangle right)
	{
		return com.belvovio.parser.internal.runtime.ported.ms.System.Doubles.compare(left.getLeft(), right.getLeft());
	}
}
