/*
 * Keeps a table's columns in a map keyed by name, compared without regard to case and sorted by
 * it. Each added column gets the current column count as its ordinal. Enumeration walks the map in
 * name order, not ordinal order, and getColumnName(int) scans for a matching ordinal.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataColumnCollection implements ICollection<DataColumn> {

	/**
	 * Enumerator over the live map's values; reset simply starts a new iterator.
	 */
	class ColumnIterator implements IEnumerator 
	{
		private Iterator<DataColumn> iterator;

		public ColumnIterator() {
			iterator = columns.values().iterator();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Iterator#remove()
		 */
		@Override
		public void remove() {
			iterator.remove();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Iterator#hasNext()
		 */
		@Override
		public boolean hasNext() {
			return iterator.hasNext();
		}

		public DataColumn nextColumn() {
			return iterator.next();
		}
		@Override
		public void reset() {
			iterator = columns.values().iterator();
		}

		@Override
		public Object next() {
			return nextColumn();
		}
	}

	/**
	 * CASE_INSENSITIVE_ORDER makes "Id" and "ID" one key, and this map's iterators stay usable
	 * while it changes.
	 */
	private final Map<String, DataColumn> columns = new ConcurrentSkipListMap<String, DataColumn>(String.CASE_INSENSITIVE_ORDER);
	private final DataTable table;

	public DataColumnCollection(DataTable dataTable) {
		table = dataTable;
	}

	@Override
	public IEnumerator<DataColumn> iterator() {
		return new ColumnIterator();
	}

	@Override
	public void copyTo(Array arg0, int arg1) {

	}

	@Override
	public Object getSyncRoot() {
		return null;
	}

	@Override
	public boolean isSynchronized() {
		return false;
	}

	@Override
	public int size() {
		return columns.size();
	}

	public boolean contains(String name) {
		return columns.containsKey(name);
	}

	public void add(DataColumn dataColumn) {
		// Adding a name already present replaces that column but still takes the next ordinal:
		// adding A, B, then A again gives ordinals 1, 2 for two columns, and ordinal 0 is no
		// longer found.
		dataColumn.setOrdinal(columns.size());
		columns.put(dataColumn.getColumnName(), dataColumn);
	}
	public void add(String columnName) {
		DataColumn dataColumn = new DataColumn();
		dataColumn.setColumnName(columnName);
		dataColumn.setOrdinal(columns.size());
		columns.put(columnName, dataColumn);
	}
	public String getColumnName(int ordinal)
	{
		for (DataColumn column : columns.values())
		{
			if (column.getOrdinal() == ordinal)
			{
				return column.getColumnName();
			}
		}
		// Reached when no column has the ordinal; the ordinal is appended to the message.
		throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + ordinal);
	}
}
