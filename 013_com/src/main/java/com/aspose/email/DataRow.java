/*
 * Stores one row's values by column name, ignoring case, and uses its owning table to check names
 * and turn ordinals into names.
 */
package com.aspose.email;

public class DataRow
{
	private final java.util.Map<String, Object> values =
			new java.util.concurrent.ConcurrentSkipListMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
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
		if (!table.getColumns().contains(name))
			throw new IllegalArgumentException( ResourceStringDecoder.decode( new byte[]{} ) + name );
		// Setting null removes the entry, so get later returns null just as for a value never set.
		if (value == null)
			values.remove(name);
		else
			values.put(name, value);
	}

	public Object get(int ordinal)
	{
		return get(table.getColumns().getColumnName(ordinal));
	}

	public DataTable getTable()
	{
		return table;
	}
}
