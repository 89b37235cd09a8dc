/*
 * Maps positions of a text source onto a run of cells, each built lazily from the source and
 * cached in a list indexed from the source's first index. reset sets the range size and the
 * starting offset. getRelativeIndex, getWidthAt, isLastAt and indexAtOffset then each walk from
 * that offset through the cells' range lengths. Cells are fetched through getCell relative to
 * START or END, and getOrCreateCell rebuilds a cell and all cells after it when its reverse flag
 * or marked state no longer matches.
 */
package com.aspose.p6a2feef8.pafdec700;

import com.aspose.core.rules.RuleSource;
import com.aspose.core.text.core.TextSource;
import com.aspose.core.text.core.TextState;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class SegmentCursor
{
	/**
	 * START treats getCell's offset as an absolute index. END counts from the range's last index,
	 * so firstIndex 10, rangeSize 5 and offset 0 give index 14.
	 */
	public static int START = 0;
	public static int END = 1;
	private int firstIndex;
	private int rangeSize;
	private int offset;
	private boolean reversed;
	private ArrayList cells = new ArrayList();
	/**
	 * markedIndex picks the cell built as marked; dirtyIndex is the cache slot holding a marked
	 * cell, or -1.
	 */
	private int markedIndex = -1;
	private int dirtyIndex = -1;
	/**
	 * One-entry cache for getRelativeIndex, keyed by position only and cleared by reset.
	 */
	private int cachedPosition = -1;
	private int cachedResult = -1;
	private RuleSource ruleSource;
	private TextSource sourceText;

	public SegmentCursor(RuleSource ruleSource, TextSource sourceText)
	{
		this.ruleSource = ruleSource;
		this.sourceText = sourceText;
		this.firstIndex = sourceText.getFirstIndex();
	}

	public void reset(int lastIndex, int offset, boolean reversed)
	{
		// Counts the indexes firstIndex..lastIndex inclusive.
		this.rangeSize = lastIndex - firstIndex + 1;
		this.offset = offset;
		this.reversed = reversed;
		this.cachedPosition = -1;
		this.cachedResult = -1;
	}

	public void setMarkedIndex(int markedIndex)
	{
		this.markedIndex = markedIndex;
	}

	public int getRelativeIndex(int pos)
	{
		// walk pos chars forward from the offset and return the value of the cell reached
		if (cachedPosition == pos)
		{
			return cachedResult;
		}
		// With offset 0 and cell lengths 3 then 4, pos 5 wraps after the third step and ends in
		// the second cell.
		int index = 0;
		int intEx = offset;
		CellEntry cellEntry = getCell(false, index, END);
		int remaining = pos;
		while (remaining > 0)
		{
			intEx++;
			if (intEx >= cellEntry.getState().getRange().getLength())
			{
				intEx = 0;
				// find next cell.
				index++;
				cellEntry = getCell(false, index, END);
			}
			remaining--;
		}

		cachedPosition = pos;
		cachedResult = cellEntry.getState().getLayoutInfo().getWidth();
		return cachedResult;
	}

	private int[] findRange(int absIntEx)
	{
		int rangeWidth = 0;
		// Subtracts successive range lengths until the remainder fits a cell, returning that
		// in-cell position and the cell's length; offset 0, lengths 3 and 4, and position 5 give
		// {2, 4}.
		int intEx = offset + absIntEx;
		int relIntEx = -1;
		do
		{
			intEx -= rangeWidth;
			relIntEx++;

			CellEntry cellEntry = getCell(false, relIntEx, END);
			rangeWidth = cellEntry.getState().getRange().getLength();
		}
		while (intEx >= rangeWidth);

		return new int[] { intEx, rangeWidth };
	}

	public int getWidthAt(int pos)
	{
		int rangeWidth = 0;
		int intEx = offset + pos;
		int relIntEx = -1;
		CellEntry cellEntry;
		do
		{
			intEx -= rangeWidth;
			relIntEx++;

			cellEntry = getCell(false, relIntEx, END);
			rangeWidth = cellEntry.getState().getRange().getLength();
		}
		while (intEx >= rangeWidth);

		// Non-zero only at a cell's last position, where the result is that cell's layout position
		// minus the next cell's.
		if (intEx + 1 < rangeWidth)
			return 0;

		CellEntry cellEntry2 = getCell(false, relIntEx + 1, END);
		return cellEntry.getState().getLayoutInfo().getPosition() - cellEntry2.getState().getLayoutInfo().getPosition();
	}

	private boolean isStartAt(int pos)
	{
		return findRange(pos)[0] == 0;
	}

	public boolean isLastAt(int pos)
	{
		int[] i = findRange(pos);
		// True at the final in-cell position, for example position 2 of a length-3 cell.
		return i[0] == i[1] - 1;
	}

	private int rangeLengthAt(int pos)
	{
		return findRange(pos)[1];
	}

	public int indexAtOffset(int offset)
	{
		int index = 0;
		int sum = 0;
		int intEx = this.offset;

		CellEntry cellEntry = getCell(false, index, END);

		// Returns the step at which the last cell change happened, or 0; here the length check
		// runs before the increment.
		for (int i = 0; i < offset; i++)
		{
			if (intEx >= cellEntry.getState().getRange().getLength())
			{
				intEx = 0;
				// find next cell.
				index++;
				cellEntry = getCell(false, index, END);
				sum = i;
			}
			intEx++;
		}

		return sum;
	}

	public CellEntry getCell(boolean ignoreReverse, int offset, int start)
	{
		if (start == START)
		{
			return getOrCreateCell(ignoreReverse, offset);
		}
		else if (start == END)
		{
			return getOrCreateCell(ignoreReverse, rangeSize + offset + firstIndex - 1);
		}
		else
		{
			throw new ApplicationException(StringHelper.concat("Illegal value for relativeTo: ", IntConverter.format(start)));
		}
	}

	public CellEntry getOrCreateCell(boolean ignoreReverse, int index)
	{
		// cells are cached and rebuilt when their state no longer matches
		CellEntry cellEntry = null;
		boolean flag = false;
		// Holds only for the exact markedIndex, and only when one has been set.
		boolean marked = markedIndex >= 0 && index == markedIndex;
		int i = index - firstIndex;
		// createCell appends each cell, which is what lets this loop reach slot i.
		while (i >= cells.size())
		{
			cellEntry = createCell(cells.size() + firstIndex, ignoreReverse, cells.size() == i && marked, reversed);
		}
		cellEntry = (CellEntry)cells.get_Item(i);
		if (cellEntry.getState().isIgnoringReverse() != ignoreReverse)
		{
			flag = true;
		}
		// Markedness changed: a marked request at a slot other than dirtyIndex, or an unmarked
		// request while a marked cell is cached.
		if ((marked && dirtyIndex != i) || (! marked && dirtyIndex >= 0))
		{
			flag = true;
			// A marked cell at an earlier slot is dropped first, together with every cell after
			// it.
			if (dirtyIndex >= 0 && dirtyIndex < i)
			{
				trimCells(dirtyIndex);
			}
			dirtyIndex = marked ? i : -1;
		}
		// drop this cell and all following ones, then rebuild it
		if (flag)
		{
			// After trimming, cells are appended until slot i is rebuilt.
			trimCells(i);
			while (i >= cells.size())
			{
				cellEntry = createCell(cells.size() + firstIndex, ignoreReverse, cells.size() == i && marked, reversed);
			}
		}
		return cellEntry;
	}

	private void trimCells(int size)
	{
		// Removes from the end until exactly size entries remain; a size at or above the count
		// removes nothing.
		while (size < cells.size())
		{
			cells.removeAt(cells.size() - 1);
			if (!sourceText.isShared())
			{
			}
		}
	}

	private CellEntry createCell(int index, boolean ignoreReverse, boolean marked, boolean reversed)
	{
		String text = sourceText.getText(index);
		boolean first = firstIndex == index;
		TextState state = sourceText.createState(index, first, marked, ignoreReverse);
		CellEntry cellEntry = new CellEntry(state, index, text, ignoreReverse, reversed);
		// The entry's index equals cells.size() + firstIndex at call time, keeping list slot and
		// source index aligned.
		cellEntry.getState().setRules(ruleSource.getRules());
		cellEntry.getState().setLayout(state.getLayout());
		cellEntry.getState().setSource(sourceText);
		cells.addItem(cellEntry);
		return cellEntry;
	}
}
