/*
 * Stores one row's cell values by column name, case-insensitively, accepting only names the owning
 * table's columns contain. Setting null removes the cell.
 */
package com.aspose.email;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataRow 
{
	private final Map<String, Object> values = new ConcurrentSkipListMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
	private final DataTable table;

	public DataRow(DataTable table) 
	{
		this.table = table;
	}

	public Object get(String name) 
	{
		return values.get(name);
	}

	public void set(String name, Object value) 
	{
		if(table.getColumns().contains(name))
		{
			if (value == null)
				values.remove(name);
			else
				values.put(name, value);
		}
		else
			throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + name);
	}
	
	public Object get(int ordinal) 
	{
		// Resolves the ordinal to a name first, so an unknown ordinal throws from getColumnName.
		return get(table.getColumns().getColumnName(ordinal));
	}
	public DataTable getTable() {
		return table;
	}
	
}
