/*
 * Holds an ordered list of rows for one DataTable. Rows are appended either directly or built from
 * an array of values in column-ordinal order. The backing CopyOnWriteArrayList gives iterators a
 * snapshot taken at their creation.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataRowCollection implements ICollection<DataRow>
{
	private final List<DataRow> rows = new CopyOnWriteArrayList<DataRow>();
	private final DataTable table;

	public DataRowCollection(final DataTable dataTable) 
	{
		table = dataTable;
	}

	/**
	 * Walks a snapshot of the rows; rows added after creation appear only once reset takes a new
	 * snapshot.
	 */
	class RowIterator implements IEnumerator
	{
		private Iterator<DataRow> iterator;

		public RowIterator() 
		{
			iterator = rows.iterator();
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

		public DataRow nextRow()
		{
			return iterator.next();
		}

		@Override
		public void reset()
		{
			iterator = rows.iterator();
		}

		@Override
		public Object next()
		{
			return nextRow();
		}
	}

	@Override
	public IEnumerator<DataRow> iterator()
	{
		return new RowIterator();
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
		return rows.size();
	}

	public DataRow get(final int i)
	{
		return rows.get(i);
	}

	public void add(final DataRow dataRow)
	{
		rows.add(dataRow);
	}
	
	/**
	 * Needs exactly one value per column, for example two values for columns Id (ordinal 0) and
	 * Name (ordinal 1), so Id=5 and Name="x" are set. A length of three throws before a row is
	 * created.
	 */
	public void add(final Object [] objects)
	{
		if (table.getColumns().size() != objects.length)
		{
			throw new IllegalArgumentException(EncodedStrings.decode(new byte[] {}) + objects.length);
		}
		
		final DataRow row = table.newRow();
		
		for (int i = 0; i < objects.length; i++)
		{
			// Each value goes to the column whose ordinal matches its index, and a null value
			// leaves that cell empty.
			row.set(table.getColumns().getColumnName(i), objects[i]);
		}
		
		// The row is appended only after every set succeeds, so an exception from set or
		// getColumnName leaves the collection unchanged.
		add(row);
	}
}
