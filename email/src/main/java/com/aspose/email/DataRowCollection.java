/*
 * Holds a table's rows in insertion order in a copy-on-write list. add(Object[]) builds a row
 * through the table, maps each array position to the column with that ordinal and fills it, so the
 * array must follow column ordinals. The enumerator iterates a snapshot of the rows.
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
    /**
     * Copy-on-write list: each add copies the list, and iterators see the rows as they were when
     * the iterator was created.
     */
    private final List<DataRow> rows = new CopyOnWriteArrayList<DataRow>();
    private final DataTable table;

    class RowEnumerator implements IEnumerator
    {
        private Iterator<DataRow> iterator;

        public RowEnumerator()
        {
            this.iterator = rows.iterator();
        }

        @Override
        public void remove()
        {
            this.iterator.remove();
        }

        @Override
        public boolean hasNext()
        {
            return this.iterator.hasNext();
        }

        public DataRow nextRow()
        {
            return this.iterator.next();
        }

        @Override
        public void reset()
        {
            // Takes a fresh snapshot, so rows added since the enumerator was made become visible.
            this.iterator = rows.iterator();
        }

        @Override
        public Object next()
        {
            return this.nextRow();
        }
    }

    public DataRowCollection(DataTable table)
    {
        this.table = table;
    }

    @Override
    public IEnumerator<DataRow> iterator()
    {
        return new RowEnumerator();
    }

    @Override
    public void copyTo(Array arg0, int arg1)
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
        return this.rows.size();
    }

    public DataRow get(int index)
    {
        // The index follows insertion order; an out-of-range index throws from the list.
        return this.rows.get(index);
    }

    public void add(DataRow row)
    {
        this.rows.add(row);
    }

    public void add(Object[] rowData)
    {
        // The array length must equal the column count; with three columns, a two-element array
        // throws with 2 appended to the message.
        if (this.table.getColumns().size() != rowData.length)
        {
            throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}) + rowData.length);
        }

        final DataRow newRow = this.table.newRow();
        for (int i = 0; i < rowData.length; i++)
        {
            // Position i is written to the column whose ordinal is i; a null element leaves that
            // cell unset.
            final String columnName = this.table.getColumns().getColumnName(i);

            newRow.set(columnName, rowData[i]);
        }

        // The row is added only after every cell is set, so a failing set leaves the collection
        // unchanged.
        this.add(newRow);
    }
}
