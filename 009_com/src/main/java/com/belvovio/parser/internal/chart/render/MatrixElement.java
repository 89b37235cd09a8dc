/*
 * Grid of child elements with a fixed number of rows and columns set at construction, plus one int
 * value per column and margin and width settings for the left, right and top sides. Cells start as
 * null and are read or replaced by row and column index. Column values default to 2 and are
 * changed singly or as a contiguous range through fillColumns, which checks bounds against the
 * column count. getChildren flattens the non-null cells in row-major order.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import java.util.Iterator;

public final class MatrixElement extends MathNode implements LayoutAware, BorderElement {

	private int leftMargin;
    private int rightMargin;
    private int topMargin;
    private long leftWidth;
    private long rightWidth;
    private long topWidth;
    private boolean flag;
    /**
     * One entry per column, sized from columnCount in the constructor, so its length always
     * matches every row's length.
     */
    private int[] columnValues;
    /**
     * Every row is created with the same length and no method adds or removes rows or cells, so
     * the grid stays rectangular.
     */
    private final GenericList<GenericList<Element2>> rows;
    final MathLayout layout;
	
	public final int getRowCount()
	{
	    return this.rows.size();
	}
	
	public final int getColumnCount()
	{
	    // Reads the width from row 0, which exists because the constructor rejects a row count
	    // below 1.
	    return this.rows.get_Item(0).size();
	}
	
	public final boolean isFlag()
	{
	    return this.flag;
	}
	
	public final void setFlag(boolean value)
	{
	    this.flag = value;
	}
	
	public final int getLeftMargin()
	{
	    return this.leftMargin;
	}
	
	public final void setLeftMargin(int value)
	{
	    this.leftMargin = value;
	}
	
	public final long getLeftWidth()
	{
	    return this.leftWidth;
	}
	
	public final void setLeftWidth(long value)
	{
	    this.leftWidth = value;
	}
	
	public final int getRightMargin()
	{
	    return this.rightMargin;
	}
	
	public final void setRightMargin(int value)
	{
	    this.rightMargin = value;
	}
	
	public final long getRightWidth()
	{
	    return this.rightWidth;
	}
	
	public final void setRightWidth(long value)
	{
	    this.rightWidth = value;
	}
	
	public final int getTopMargin()
	{
	    return this.topMargin;
	}
	
	public final void setTopMargin(int value)
	{
	    this.topMargin = value;
	}
	
	public final long getTopWidth()
	{
	    return this.topWidth;
	}
	
	public final void setTopWidth(long value)
	{
	    this.topWidth = value;
	}
	
	public final Element2 getItem(int rowIndex, int columnIndex)
	{
	    // Unassigned cells come back as null because createRow fills every row with nulls.
	    return this.rows.get_Item(rowIndex).get_Item(columnIndex);
	}
	
	public final void setItem(int rowIndex, int columnIndex, Element2 value)
	{
	    this.rows.get_Item(rowIndex).set_Item(columnIndex, value);
	}

	@Override
	public final MathLayout getLayout()
	{
	    return this.layout;
	}
	
	public MatrixElement(int rowCount, int columnCount)
	{
	    // At least one row and one column are required; getColumnCount depends on row 0 existing.
	    if (rowCount < 1) throw new ArgumentOutOfRangeException2("rowCount");
	    if (columnCount < 1) throw new ArgumentOutOfRangeException2("columnCount");
	    this.rows = new GenericList<GenericList<Element2>>(rowCount);
	    
	    for (int i = 0; i < rowCount; i++)
	    {
	        this.rows.addItem(this.createRow(columnCount));
	    }
	    
	    // topMargin, topWidth and rightWidth are not set here and keep their default of 0.
	    this.setFlag(false);
	    this.setLeftMargin(2);
	    this.setLeftWidth(0);
	    this.setRightMargin(0);
	    this.columnValues = new int[columnCount];
	    // Sets every column value to 2: the range starts at 0 and covers the whole array length.
	    this.fillColumns(0, 0xFFFFFFFFL & columnValues.length, 2);
	    this.layout = new MathLayout();
	}
	
	public final int getColumnValue(int index)
	{
	    // The upper bound uses the row width, which equals columnValues.length since both come
	    // from columnCount.
	    if (index < 0)
	    {
	        throw new ArgumentOutOfRangeException2("columnIndex");
	    }
	    if (index >= this.getColumnCount())
	    {
	        throw new ArgumentOutOfRangeException2("columnIndex");
	    }
	    return this.columnValues[index];
	}
	
	public final void setColumnValue(int index, int value)
	{
	    // Delegates to fillColumns with a count of 1, so the same index checks apply.
	    this.fillColumns(index, 1, value);
	}
	
	// The count is treated as an unsigned 32-bit value.
	public final void fillColumns(int columnIndex, long count, int value)
	{
	    // The start index must name an existing column even when count is 0.
	    if ((columnIndex < 0) || (columnIndex >= this.getColumnCount()))
	    {
	        throw new ArgumentOutOfRangeException2("columnIndex");
	    }
	    // Only the low 32 bits of count are used, and the range end columnIndex + count may not
	    // pass the column count. With 4 columns, fillColumns(1, 3, v) gives an end of 4 and is
	    // allowed, while fillColumns(2, 3, v) gives 5 and throws.
	    if ((0xFFFFFFFFL & count) < 0L || (0xFFFFFFFFL & ((0xFFFFFFFFL & (long)columnIndex) + (0xFFFFFFFFL & count))) > (0xFFFFFFFFL & this.getColumnCount()))
	    {
	        throw new ArgumentOutOfRangeException2("columnsCount");
	    }

        // Exclusive end of the range; for fillColumns(1, 3, v) it is 4, so indices 1, 2 and 3 are
        // written.
        long n = (0xFFFFFFFFL & ((0xFFFFFFFFL & (long)columnIndex) + (0xFFFFFFFFL & count)));
	    for (int i = columnIndex; i < n; i++)
	    {
	        this.columnValues[i] = value;
	    }
	}
	
	@Override
	public final Element2[] getChildren()
	{
	    // Two passes are made: this one counts the non-null cells so the result array can be sized
	    // exactly, and the second copies them.
	    int count = 0;
	    Iterator<GenericList<Element2>> enumerator = this.rows.getIterator();
	    try
	    {
	        while (enumerator.hasNext())
	        {
	            GenericList<Element2> current = enumerator.next();
	            Iterator<Element2> enumerator2 = current.getIterator();
	            try
	            {
	                while (enumerator2.hasNext())
	                {
	                    if (enumerator2.next() != null)
	                    {
	                        count++;
	                    }
	                }
	            }
	            finally
	            {
	                // Each iterator is disposed in a finally block when it implements Disposable,
	                // even if iteration throws.
	                if (TypeHelper.isInstance(enumerator2, Disposable.class))
	                {
	                    ((Disposable)enumerator2).dispose();
	                }
	            }
	        }
	    }
	    finally
	    {
	        if (TypeHelper.isInstance(enumerator, Disposable.class))
	        {
	            ((Disposable)enumerator).dispose();
	        }
	    }
	    // An all-null grid returns the shared EMPTY array instead of allocating one.
	    if (count == 0)
	    {
	        return EMPTY;
	    }
	    Element2[] source = new Element2[count];
	    count = 0;
	    enumerator = this.rows.getIterator();
	    try
	    {
	        while (enumerator.hasNext())
	        {
	            GenericList<Element2> current = enumerator.next();
	            Iterator<Element2> enumerator4 = current.getIterator();
	            try
	            {
	                while (enumerator4.hasNext())
	                {
	                    Element2 element = enumerator4.next();
	                    if (element != null)
	                    {
	                        // Row-major order: in a 2x2 grid with only cells (0,1) and (1,0) set,
	                        // the result is [cell(0,1), cell(1,0)].
	                        source[count++] = element;
	                    }
	                }
	            }
	            finally
	            {
	                if (TypeHelper.isInstance(enumerator4, Disposable.class))
	                {
	                    ((Disposable)enumerator4).dispose();
	                }
	            }
	        }
	    }
	    finally
	    {
	        if (TypeHelper.isInstance(enumerator, Disposable.class))
	        {
	            ((Disposable)enumerator).dispose();
	        }
	    }
	    return source;
	}
	
	private GenericList<Element2> createRow(int count)
	{
	    // Each row is filled with count nulls so it reports its full width before any cell is set,
	    // and setItem can address every column.
	    GenericList<Element2> list = new GenericList<Element2>(count);
	    for (int i = 0; i < count; i++)
	    {
	        list.addItem(null);
	    }
	    return list;
	}

}
