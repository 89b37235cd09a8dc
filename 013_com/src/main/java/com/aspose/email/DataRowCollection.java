/*
 * Holds a table's rows in insertion order and builds rows from value arrays, using the table's
 * columns to map each array position to a column name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.IEnumerator;

public class DataRowCollection implements com.aspose.email.system.collections.ICollection<DataRow>
{
	class RowIterator implements IEnumerator
	{
		private java.util.Iterator<DataRow> delegate;

		public RowIterator()
		{
			delegate = rows.iterator();
		}

		public void remove()
		{
			delegate.remove();
		}

		public boolean hasNext()
		{
			return delegate.hasNext();
		}

		public DataRow nextRow()
		{
			return delegate.next();
		}

		public void reset()
		{
			this.delegate = rows.iterator();
		}

		public Object next()
		{
			return nextRow();
		}
	}

	/**
	 * A copy-on-write list, so an iterator sees the rows present when it was created or last
	 * reset.
	 */
	private final java.util.List<DataRow> rows = new java.util.concurrent.CopyOnWriteArrayList<DataRow>();
	private final DataTable table;


	public DataRowCollection(DataTable dataTable)
	{
		table = dataTable;
	}

	public void copyTo(com.aspose.email.system.Array array, int index)
	{

	}

	public int size()
	{
		return rows.size();
	}

	public boolean isSynchronized()
	{
		return false;
	}

	public Object getSyncRoot()
	{
		return null;
	}

	public IEnumerator<DataRow> iterator()
	{
		return new RowIterator();
	}

	public DataRow get(int i)
	{
		return rows.get(i);
	}

	public void add(DataRow dataRow)
	{
		rows.add(dataRow);
	}

	public void add(Object[] objects)
	{
		// The array needs exactly one value per column; with three columns, a two-element array is
		// rejected and its length goes into the message.
		if (table.getColumns().size() != objects.length)
			throw new IllegalArgumentException( ResourceStringDecoder.decode( new byte[]{} ) + objects.length );

		DataRow row = table.newRow();

		// Position i goes to the column whose ordinal is i, not to the name order the column map
		// iterates in; a null element leaves that column unset.
		for(int i = 0; i < objects.length; i++)
			row.set(table.getColumns().getColumnName(i), objects[i]);

		add(row);
	}
}
