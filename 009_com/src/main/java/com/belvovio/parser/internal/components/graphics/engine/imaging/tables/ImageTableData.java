package com.belvovio.parser.internal.components.graphics.engine.imaging.tables;

import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.components.graphics.engine.imaging.markers.ColumnTable;
import com.belvovio.parser.internal.components.graphics.engine.imaging.markers.RowTable;

/**
 * Class describes some specific properties of image
 */
public class ImageTableData extends BackgroundSettings
{
	/**
	 * An array of row characteristics.
	 */
	private RowTable[] rowTables;
	/**
	 * An array of column characteristics.
	 */
	private ColumnTable[] columnTables;
	/**
	 * A count of columns.
	 */
	private int count;

	/**
	 * An array of row characteristics.
	 * 
	 * @return the rowTables
	 */
	public RowTable[] getRowTables()
	{
		return rowTables;
	}

	/**
	 * An array of row characteristics.
	 * 
	 * @param rowTables the rowTables to set
	 */
	public void setRowTables(RowTable[] rowTables)
	{
		// The array is stored as passed, not copied, so later changes the caller makes to it show
		// through.
		this.rowTables = rowTables;
	}

	/**
	 * An array of column characteristics.
	 * 
	 * @return the columnTables
	 */
	public ColumnTable[] getColumnTables()
	{
		return columnTables;
	}

	/**
	 * An array of column characteristics.
	 * 
	 * @param columnTables the columnTables to set
	 */
	public void setColumnTables(ColumnTable[] columnTables)
	{
		// The array is stored as passed, not copied, so later changes the caller makes to it show
		// through.
		this.columnTables = columnTables;
	}

	/**
	 * A count of columns.
	 * 
	 * @return the count
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * A count of columns.
	 * 
	 * @param count the count to set
	 */
	public void setCount(int count)
	{
		// The count is not checked against the columnTables length; the two values are set
		// separately.
		this.count = count;
	}
}
