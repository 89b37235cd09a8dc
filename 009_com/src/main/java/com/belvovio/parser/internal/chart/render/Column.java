/*
 * A table column that stores only its width; its cells are read from each table row at the
 * column's current position. Position and offset are cached fields that the owning
 * ColumnCollection recomputes lazily, so each read first asks the owner to refresh them. A width
 * change invalidates the column's cells once, until the owner clears layoutPending through
 * resetLayout.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.formats.office.slides.Collections.ObjectList;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.formats.office.slides.internal.collections.EnumerableAdapter;
import com.belvovio.parser.internal.formats.office.slides.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.ArrayWrapper;

public final class Column extends ShapeCollection2 implements ColumnCell
{
	/** 
	 Table column width.
	*/
	private double width;
	
	/** 
	 Gets table column width.
	 
	 @return Column width.
	*/
	@Override
	public final double getWidth()
	{
		return width;
	}
	
	/** 
	 Sets column width.
	*/
	@Override
	public final void setWidth(double value)
	{
		// When the width is unchanged, nothing is invalidated; otherwise the owner's offsets are
		// marked stale and are recomputed on the next offset query, after the new width has been
		// stored below.
		if (width != value)
		{
			getOwner().invalidateWidths();
			updateLayout();
		}
		
		width = value;
	}
	
	final ColumnCollection getOwner()
	{
		return TypeHelper.<ColumnCollection>cast(getParent(), ColumnCollection.class);
	}
	
	private ColumnId idHandle;
	
	Column(ColumnCollection owner, double width)
	{
		super(owner);
		this.width = width;

		idHandle = new ColumnId(this);
	}
	
	/**
	 * Stays -1 until the owner assigns a slot; the owner rewrites it on insert and in
	 * updateIndexes and updateOffsets.
	 */
	int position = -1;
	
	/** 
	 
	 Returns column position in the owning collection.
	 
	*/
	final int getPosition()
	{
		// Rebuilds every column's position first if an earlier insert or removal shifted them.
		getOwner().updateIndexes();
		return position;
	}
	
	double offset = 0;
	
	/** 
	 
	 Returns the sum of the widths of the preceding columns.
	 
	*/
	final double getOffset()
	{
		getOwner().updateOffsets();
		return offset;
	}
	
	@Override
	Table2 getContainer()
	{
		return getOwner().getContainer();
	}
	
	boolean layoutPending = false;
	
	/** 
	 
	 Invalidates the column's cells and refreshes the container layout.
	 
	*/
	final void updateLayout()
	{
		// The cells were already invalidated and a refresh was requested since the owner last
		// reset the flag.
		if (layoutPending)
		{
			return;
		}
		
		layoutPending = true;
		
		ShapeElement cell;
		
		// Step over the rows covered by each cell's row span.
		for (int i = 0; i < this.size(); i += cell.getRowSpan())
		{
			// Each visited row is resolved to its span origin, and the index then jumps by that
			// cell's row span; a cell at row 0 spanning 2 rows makes the loop visit rows 0 and 2,
			// so a merged cell is invalidated once.
			cell = this.getItemAt(i).getSpanOrigin();
			cell.invalidate();
		}
		
		getContainer().refreshLayout();
	}
	
	@Override
	int getCount()
	{
		return getOwner().getTableCollection().size();
	}
	
	@Override
	ShapeElement getItemAt(int i)
	{
		// Takes row i, then the cell at this column's index in that row; reading the index can
		// trigger the owner's reindex.
		return getOwner().getTableCollection().getRowAt(i).getItemAt(getPosition());
	}
	
	@Override
	GenericEnumerable<TableCell> getCells()
	{
		GenericList list = new GenericList<>(this.size());
		
		for (int i = 0; i < this.size(); i++)
		{
			list.addItem(this.getItemAt(i));
		}
		
		return new EnumerableAdapter<>(list.getIterator().getArray(), this.comparer, null);
	}
	
	@Override
	void writeTo(ArrayWrapper array, int index)
	{
		// An empty column writes nothing into the array.
		if (this.size() < 1)
		{
			return;
		}
		
		ObjectList list = new ObjectList(this.size());
		
		for (int i1 = 0; i1 < this.size(); i1++)
		{
			list.addItem(this.getItem(i1));
		}
		
		list.copyTo(0, array, index, this.size());
	}
}
