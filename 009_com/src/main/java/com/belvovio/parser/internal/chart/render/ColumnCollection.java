/*
 * Keeps the ordered Column list of a table and keeps every row's cells in step when columns are
 * inserted or removed. Each column caches its own position and offset; two flags record whether
 * those caches are current, and updateIndexes or updateOffsets rebuild them on demand. Edits only
 * mark the caches stale, and the next read pays for the rebuild. resetLayout clears each column's
 * layoutPending flag, so a later width change invalidates its cells again.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.formats.office.slides.Collections.ObjectCollectionView;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.formats.office.slides.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.formats.office.slides.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.Disposable;
import com.belvovio.parser.internal.formats.office.slides.ms.System.StringHelper;
import java.util.Iterator;

public final class ColumnCollection extends ChartChildElement<TableRowCollection> implements IColumns
{
	final Table2 getContainer()
	{
		return parent.getContainer();
	}
	
	final TableRowCollection getTableCollection()
	{
		return parent;
	}
	
	private final GenericList<ColumnCell> items = new GenericList<ColumnCell>();
	ColumnCollection(TableRowCollection parent)
	{
		super(parent);
	}
	
	private boolean indexesValid = true;
	private boolean widthsValid = true;
	private double totalWidth = 0;
	
	final double getTotalWidth()
	{
		updateOffsets();
		return totalWidth;
	}
	
	@Override
	public final int size()
	{
		return items.size();
	}
	
	@Override
	public final ColumnCell getColumn(int i)
	{
		// Valid indexes run from 0 to size-1, so an empty collection rejects every index.
		if (i >= 0 && i <= this.size() - 1)
		{
			return items.get_Item(i);
		}
		
		throw new ArgumentOutOfRangeException2(StringHelper.format("value of index = {0} is out of range 0..{1}", i, (this.size() - 1)));
	}
	
	final Column getColumnAt(int i)
	{
		return (Column)items.get_Item(i);
	}
	
	final void addColumn(double width)
	{
		this.insertColumn(-1, width);
	}
	
	final Column insertColumn(int position, double width)
	{
		Column column = new Column(this, width);
		int rows = parent.size();
		int i = -1;
		
		// Positions outside 0..size-1, including the -1 from addColumn, append instead; with 3
		// columns, position 5 yields a column at position 3, and the rows get -1 as the shift
		// start.
		if (position >= 0 && position < this.size())
		{
			items.insertItem(position, column);
			column.position = position;
			// Columns after the inserted one keep outdated positions until updateIndexes runs.
			indexesValid = false;
			i = position;
		}
		else
		{
			column.position = items.size();
			items.addItem(column);
		}
		
		// Any insertion changes the offsets and the total width.
		widthsValid = false;
		
		for (int i2 = 0; i2 < rows; i2++)
		{
			parent.getRowAt(i2).shiftColumns(i, 1);
		}
		
		return column;
	}
	
	final void clear()
	{
		this.removeRange(0, this.size());
		// With no columns left, the cached positions and total are current by definition.
		indexesValid = true;
		widthsValid = true;
		totalWidth = 0;
	}
	
	private void removeRange(int start, int count)
	{
		if (count == 0)
		{
			return;
		}
		
		// Positions shift only when columns remain after the removed range; removing the tail
		// leaves the remaining positions correct.
		if (start + count < this.size())
		{
			indexesValid = false;
		}
		
		widthsValid = false;
		int i = parent.size();
		
		// Every row drops the same range of cells, walking the rows from last to first.
		while (i > 0)
		{
			i--;
			parent.getRowAt(i).removeRange(start, count);
		}
		
		// Removing every column clears the list in one call.
		if (start == 0 && count == this.size())
		{
			items.clear();
		}
		else
		{
			items.removeRange(start, count);
		}
	}
	
	final void updateIndexes()
	{
		if (indexesValid)
		{
			return;
		}
		
		for (int i = 0; i < this.size(); i++)
		{
			this.getColumnAt(i).position = i;
		}
		
		indexesValid = true;
	}
	
	final void updateOffsets()
	{
		if (widthsValid)
		{
			return;
		}
		
		totalWidth = 0;
		
		// Builds a running sum in list order: widths 10, 20 and 30 give offsets 0, 10 and 30 and a
		// total of 60. Positions are rewritten in the same pass, which is why indexesValid is set
		// as well.
		for (int i = 0; i < this.size(); i++)
		{
			Column column = this.getColumnAt(i);
			column.position = i;
			column.offset = totalWidth;
			totalWidth += column.getWidth();
		}
		
		widthsValid = true;
		indexesValid = true;
	}
	
	final void invalidateWidths()
	{
		widthsValid = false;
	}
	
	final void resetLayout()
	{
		Iterator iterator = items.getIterator();
		
		try
		{
			while (iterator.hasNext())
			{
				Column column = (Column)iterator.next();
				// Lets this column's next updateLayout call invalidate its cells again.
				column.layoutPending = false;
			}
		}
		finally
		{
			if (TypeHelper.isInstance(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}
	
	@Override
	public final GenericEnumerable<ColumnCell> getItems()
	{
		return items.getIterator();
	}
	
	@Override
	public final void copyTo(ArrayWrapper array, int arrayIndex)
	{
		items.copyTo(array, arrayIndex);
	}
	
	@Override
	public final Object getSyncRoot()
	{
		return this;
	}
	
	@Override
	public ObjectCollectionView getItemsAsCollection()
	{
		return getItems();
	}
	
	@Override
	public Iterator iterator()
	{
		return getItems();
	}
}
