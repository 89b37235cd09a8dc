/*
 * Holds a table's rows in insertion order in a copy-on-write list, so each iterator walks a
 * snapshot taken when it was created. Rows are added whole or built from an array whose entries
 * map to columns by ordinal.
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
	class RowIterator implements IEnumerator 
	{
		private Iterator<DataRow> iterator;

		public RowIterator() 
		{
			iterator = rows.iterator();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Iterator#remove()
		 */
		@Override
		public void remove() 
		{
			// CopyOnWriteArrayList iterators do not support remove, so this call throws
			// UnsupportedOperationException.
			iterator.remove();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.util.Iterator#hasNext()
		 */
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

	private final List<DataRow> rows = new CopyOnWriteArrayList<DataRow>();
	private final DataTable table;

	public DataRowCollection(DataTable dataTable) 
	{
		table = dataTable;
	}

	@Override
	public IEnumerator<DataRow> iterator() 
	{
		return new RowIterator();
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
	public int size() 
	{
		return rows.size();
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
		// The array length must equal the column count; three columns with two values throws, with
		// the length in the message.
		if (table.getColumns().size() != objects.length)
		{
			throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + objects.length);
		}
		DataRow row = table.newRow();
		for (int i = 0; i < objects.length; i++)
		{
			// Value i goes to the column whose ordinal is i; a null entry leaves that cell unset,
			// since DataRow.set removes it.
			row.set(table.getColumns().getColumnName(i), objects[i]);
		}
		add(row);
	}
}
