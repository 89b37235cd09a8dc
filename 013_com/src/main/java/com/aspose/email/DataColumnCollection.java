/*
 * Keeps a table's columns keyed by name, ignoring case, and gives each an ordinal equal to the
 * column count at the time it is added. Rows look columns up by name and turn ordinals back into
 * names through getColumnName; the iterator walks the live map values.
 */
package com.aspose.email;

import com.aspose.email.system.collections.IEnumerator;

public class DataColumnCollection implements com.aspose.email.system.collections.ICollection<DataColumn>
{
	class ColumnIterator implements IEnumerator
	{
		private java.util.Iterator<DataColumn> delegate;

		public ColumnIterator()
		{
			delegate = columns.values().iterator();
		}

		public void remove()
		{
			delegate.remove();
		}

		public boolean hasNext()
		{
			return delegate.hasNext();
		}

		public DataColumn nextColumn()
		{
			return delegate.next();
		}

		public void reset()
		{
			this.delegate = columns.values().iterator();
		}

		public Object next()
		{
			return nextColumn();
		}
	}

	/**
	 * Sorted map with case-insensitive keys, so 'Name' and 'NAME' address one column and iteration
	 * runs in name order, not ordinal order.
	 */
	private final java.util.Map<String, DataColumn> columns =
			new java.util.concurrent.ConcurrentSkipListMap<String, DataColumn>(String.CASE_INSENSITIVE_ORDER);
	private final DataTable table;

	public DataColumnCollection(DataTable dataTable)
	{
		this.table = dataTable;
	}

	public void copyTo(com.aspose.email.system.Array array, int index)
	{

	}

	public int size()
	{
		return columns.size();
	}

	public boolean isSynchronized()
	{
		return false;
	}

	public Object getSyncRoot()
	{
		return null;
	}

	public IEnumerator<DataColumn> iterator()
	{
		return new ColumnIterator();
	}

	public boolean contains(String name)
	{
		return columns.containsKey(name);
	}

	public void add(DataColumn dataColumn)
	{
		// The ordinal is taken before insertion, so the first column gets 0; a name already
		// present replaces the earlier column.
		dataColumn.setOrdinal(columns.size());
		columns.put(dataColumn.getColumnName(), dataColumn);
	}

	public void add(String columnName)
	{
		DataColumn column = new DataColumn();
		column.setColumnName(columnName);
		column.setOrdinal(columns.size());
		columns.put(columnName, column);
	}

	public String getColumnName(int ordinal)
	{
		// Linear scan over all columns; an ordinal that no column carries ends in
		// IllegalArgumentException.
		for(DataColumn column : columns.values())
		{
			if (column.getOrdinal() == ordinal)
				return column.getColumnName();
		}

		throw new IllegalArgumentException( ResourceStringDecoder.decode( new byte[]{} ) + ordinal );
	}
}
