/*
 * Represents one row of a DataTable, storing cell values by column name in a case-insensitive
 * sorted map. Writes are checked against the owning table's columns, and reads by ordinal first
 * resolve the ordinal to a column name.
 */
package com.aspose.email;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataRow 
{
	private final Map<String, Object> values = new ConcurrentSkipListMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
	private final DataTable table;

	public DataRow(final DataTable table) 
	{
		this.table = table;
	}

	public Object get(final String name)
	{
		return values.get(name);
	}

	public void set(final String name, final Object value)
	{
		if (!table.getColumns().contains(name))
		{
			throw new IllegalArgumentException(EncodedStrings.decode(new byte[] {}) + name);
		}
		
		// A null value removes the cell, so get then returns null just as it does for a cell never
		// set.
		if (value == null)
			values.remove(name);
		else
			values.put(name, value);
	}
	
	public Object get(final int ordinal)
	{
		return get(table.getColumns().getColumnName(ordinal));
	}

	public DataTable getTable()
	{
		return table;
	}
}
