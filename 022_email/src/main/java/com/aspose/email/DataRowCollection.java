/*
 * Keeps a table's rows in insertion order in a copy-on-write list. Rows are added either as they
 * are or built from an array whose elements are matched to columns by ordinal. Iterators work on a
 * snapshot, so adding rows during iteration does not affect a pass already under way.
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

    class RowIterator implements IEnumerator
    {
        /**
         * A CopyOnWriteArrayList iterator sees the list as it was when the iterator was created.
         */
        private Iterator<DataRow> items = rows.iterator();

        @Override
        public void remove()
        {
            items.remove();
        }

        @Override
        public boolean hasNext()
        {
            return items.hasNext();
        }

        public DataRow nextRow()
        {
            return items.next();
        }

        @Override
        public void reset()
        {
            // Reset takes a new snapshot that includes rows added since.
            items = rows.iterator();
        }

        @Override
        public Object next()
        {
            return nextRow();
        }
    }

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
        return rows.size();
    }

    public DataRow get(int index)
    {
        return rows.get(index);
    }

    public void add(DataRow dataRow)
    {
        rows.add(dataRow);
    }

    public void add(Object[] objects)
    {
        // The array length must equal the column count. For example, three columns require exactly
        // three values.
        if (table.getColumns().size() != objects.length) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}) + objects.length);
        }

        DataRow dataRow = table.newRow();

        for (int i = 0; i < objects.length; i++) {
            // Element i goes to the column whose ordinal is i. A null element leaves that column
            // unset, because DataRow.set removes the entry on null.
            dataRow.set(table.getColumns().getColumnName(i), objects[i]);
        }

        // The row is added only after every value is set, so a failure in set leaves the
        // collection unchanged.
        add(dataRow);
    }
}
