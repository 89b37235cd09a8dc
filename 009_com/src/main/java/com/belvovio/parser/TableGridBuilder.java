/*
 * Derives a logical row and column grid for a table from its rendered layout. Row boundaries are
 * the top of every row plus the bottom of the last row. Column boundaries are the left of every
 * cell plus the right of each row's last cell, sorted and merged when closer than one unit. Cell
 * queries read the cell's rendered rectangle and locate its edges among these boundaries, giving
 * zero-based indexes and spans. Every rectangle lookup repositions the shared layout enumerator.
 */
package com.belvovio.parser;

import com.aspose.words.Cell;
import com.aspose.words.LayoutCollector;
import com.aspose.words.LayoutEnumerator;
import com.aspose.words.Node;
import com.aspose.words.Row;
import com.aspose.words.Table;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.MathHelper;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Drawing.RectangleF;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.runtime.dotnet.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

final class TableGridBuilder
{
	private final LayoutCollector layoutCollector;
	private final LayoutEnumerator layoutEnumerator;
	/**
	 * Kept in row order and never sorted or merged, unlike columnBoundaries.
	 */
	private final GenericList<Double> rowBoundaries;
	private final GenericList<Double> columnBoundaries;
	
	public TableGridBuilder(LayoutCollector layoutCollector, LayoutEnumerator layoutEnumerator, Table table)
	{
		if (layoutCollector == null) {
			throw new IllegalArgumentException("layoutCollector");
		}
		if (layoutEnumerator == null) {
			throw new IllegalArgumentException("layoutEnumerator");
		}
		if (table == null) {
			throw new IllegalArgumentException("table");
		}
		
		this.layoutCollector = layoutCollector;
		this.layoutEnumerator = layoutEnumerator;
		this.rowBoundaries = collectRowBoundaries(table);
		this.columnBoundaries = collectColumnBoundaries(table);
	}
	
	public final int getRowIndex(Cell cell)
	{
		final Rectangle cellRect = getCellRectangle(cell); 
		return findBoundaryIndex(rowBoundaries, cellRect.getTop(), 0);
	}
	
	public final int getColumnIndex(Cell cell)
	{
		final Rectangle cellRect = getCellRectangle(cell); 
		return findBoundaryIndex(columnBoundaries, cellRect.getLeft(), 0);
	}
	
	public final int getRowSpan(Cell cell)
	{
		final Rectangle cellRect = getCellRectangle(cell);
		final int rowStart = findBoundaryIndex(rowBoundaries, cellRect.getTop(), 0);
		final int rowEnd = findBoundaryIndex(rowBoundaries, cellRect.getBottom(), rowStart);
		// Example with row boundaries [0, 20, 40, 60] and a cell spanning 20 to 60. The top gives
		// start 1. Searching from 1, the bottom 60 equals the final boundary at i = 2, so the span
		// is 2 - 1 + 1 = 2.
		return rowEnd - rowStart + 1;
	}
	
	public final int getColumnSpan(Cell cell)
	{
		final Rectangle cellRect = getCellRectangle(cell);
		final int columnStart = findBoundaryIndex(columnBoundaries, cellRect.getLeft(), 0);
		final int columnEnd = findBoundaryIndex(columnBoundaries, cellRect.getRight(), columnStart);
		return columnEnd - columnStart + 1;
	}
	
	/**
	 * Starting at offset, returns i for the half-open interval [b[i], b[i+1]) that contains edge.
	 * An edge exactly on the final boundary counts toward the last interval, so a table-ending
	 * bottom or right edge maps to the last row or column. When nothing matches, such as an edge
	 * outside the grid or fewer than two boundaries, it returns boundaries.size().
	 */
	private static int findBoundaryIndex(IGenericList<Double> boundaries, double edge, int offset)
	{
		for (int i = offset; i + 1 < boundaries.size(); i++)
		{
			if (i + 2 == boundaries.size() && edge == boundaries.get_Item(i + 1)) {
				return i;
			}
			if (boundaries.get_Item(i) <= edge && edge < boundaries.get_Item(i + 1)) {
				return i;
			}
		}
		return boundaries.size();
	}
	
	private static void removeNearDuplicates(GenericList<Double> list)
	{
	    // After sorting ascending, the earlier value of any adjacent pair less than 1.0 apart is
	    // removed, and the same index is compared again. A chain such as 10.0, 10.6, 11.2
	    // therefore collapses to 11.2.
	    list.sort();
	    int index = 0;
	    while (index < list.size() - 1)
	    {
	        if (MathHelper.abs(list.get_Item(index) - list.get_Item(index + 1)) < 1.0) {
	        	list.removeAt(index);
	        } else {
	        	index++;
	        }
	    }
	}
	
	private GenericList<Double> collectRowBoundaries(Table table)
	{
		final GenericList<Double> boundaries = new GenericList<Double>();
		// Nodes that are not rows are skipped. Only the last row adds its bottom edge, which
		// closes the final row interval.
		for (Node o : table.getRows())
		{
			Row row = TypeCast.asType(o, Row.class);
			if (row == null) {
				continue;
			}
			
			Rectangle rect = getRowRectangle(row);
			boundaries.addItem(rect.getTop());
		    if (row.isLastRow()) {
		    	boundaries.addItem(rect.getBottom());
		    }
		}
		return boundaries;
	}
	
	private GenericList<Double> collectColumnBoundaries(Table table)
	{
		final GenericList<Double> boundaries = new GenericList<Double>();
		for (Node rowNode : table.getRows())
		{
		    Row row = TypeCast.asType(rowNode, Row.class);
		    if (row == null) {
		    	continue;
		    }		    		    
		    for (Node cellNode : row.getCells())
	   	    {
		    	Cell cell = TypeCast.asType(cellNode, Cell.class);
		    	if (cell == null) {
		    		continue;
		    	}
		    	
				Rectangle rect = getCellRectangle(cell);
				boundaries.addItem(rect.getLeft());
		        if (cell.isLastCell()) {
		        	boundaries.addItem(rect.getRight());
		        }
	   	    }
		}
		// Every row repeats the shared column edges and rows can be offset slightly, so the edges
		// are sorted and near-equal ones merged into one set.
		removeNearDuplicates(boundaries);
		return boundaries;
	}
	private Rectangle getRowRectangle(Row row)
	{
		try {
			// Points the shared enumerator at the row's layout entity so its rectangle can be
			// read.
			layoutEnumerator.setCurrent(layoutCollector.getEntity(row));
			return WordProcessingUtils.toRectangle(RectangleF.fromJava(layoutEnumerator.getRectangle()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	private Rectangle getCellRectangle(Cell cell)
	{
		try {
			// Locates the layout entity of the cell's first paragraph, then steps one level up
			// with moveParent. The rectangle of that parent entity is used as the cell's
			// rectangle.
			layoutEnumerator.setCurrent(layoutCollector.getEntity(cell.getFirstParagraph()));
			layoutEnumerator.moveParent();
			return WordProcessingUtils.toRectangle(RectangleF.fromJava(layoutEnumerator.getRectangle()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
