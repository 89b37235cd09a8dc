/*
 * Holds the columns of one DataTable, keyed by name in a case-insensitive sorted map. Each added
 * column is given an ordinal equal to the column count before insertion. DataRow and
 * DataRowCollection use contains and getColumnName to validate names and map ordinals to names.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataColumnCollection implements ICollection<DataColumn>
{
	/**
	 * Iteration follows case-insensitive name order, not ordinal order, so positional access must
	 * go through getColumnName.
	 */
	private final Map<String, DataColumn> columns = new ConcurrentSkipListMap<String, DataColumn>(String.CASE_INSENSITIVE_ORDER);
	private final DataTable table;
	
	public DataColumnCollection(final DataTable dataTable) 
	{
		table = dataTable;
	}
	
	/**
	 * Walks the map's values with a weakly consistent iterator, and reset starts a new pass.
	 */
	class ColumnIterator implements IEnumerator
	{
		private Iterator<DataColumn> iterator;

		public ColumnIterator() 
		{
			iterator = columns.values().iterator();
		}
		
		@Override
		public void remove()
		{
			iterator.remove();
		}

		@Override
		public boolean hasNext()
		{
			return iterator.hasNext();
		}

		public DataColumn nextColumn()
		{
			return iterator.next();
		}

		@Override
		public void reset()
		{
			iterator = columns.values().iterator();
		}

		@Override
		public Object next()
		{
			return nextColumn();
		}
	}
	
	@Override
	public IEnumerator<DataColumn> iterator()
	{
		return new ColumnIterator();
	}

	@Override
	public void copyTo(Array array, int index)
	{
	}

	@Override
	public Object getSyncRoot()
	{
		return null;
	}

	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	@Override
	public int size()
	{
		return columns.size();
	}
	
	public boolean contains(final String name)
	{
		return columns.containsKey(name);
	}

	public void add(final DataColumn dataColumn)
	{
		// Adding Id and then Name gives ordinals 0 and 1. Adding id afterwards replaces Id under
		// the same key with ordinal 2, while size stays 2, so no column keeps ordinal 0.
		dataColumn.setOrdinal(columns.size());
		columns.put(dataColumn.getColumnName(), dataColumn);
	}

	public void add(final String columnName)
	{
		final DataColumn column = new DataColumn();
		column.setColumnName(columnName);
		column.setOrdinal(columns.size());
		columns.put(columnName, column);
	}

	/**
	 * Scans every column linearly and throws IllegalArgumentException when no column has the
	 * ordinal, for example a negative ordinal or one at or above size.
	 */
	public String getColumnName(final int ordinal)
	{
		for(final DataColumn column : columns.values())
		{
			if (column.getOrdinal() == ordinal)
			{
				return column.getColumnName();
			}
		}
		
		throw new IllegalArgumentException(EncodedStrings.decode(new byte[] {}) + ordinal);
	}
}
