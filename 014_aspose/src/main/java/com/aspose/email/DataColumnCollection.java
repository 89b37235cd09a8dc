/*
 * Keeps a table's columns in a map keyed by column name without regard to case, giving each new
 * column an ordinal equal to the count before insertion. Rows use getColumnName to turn an ordinal
 * back into a name. The enumerator walks columns in case-insensitive name order, not in ordinal
 * order.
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
     * Sorted concurrent map: names that differ only in case share one entry, and a null name makes
     * put throw.
     */
    private final Map<String, DataColumn> columns =
            new ConcurrentSkipListMap<String, DataColumn>(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    class ColumnEnumerator implements IEnumerator
    {
        private Iterator<DataColumn> iterator;

        public ColumnEnumerator()
        {
            // The skip-list iterator is weakly consistent, so columns added during enumeration may
            // or may not be seen; remove deletes the current column from the collection.
            this.iterator = columns.values().iterator();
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

        public DataColumn nextColumn()
        {
            return this.iterator.next();
        }

        @Override
        public void reset()
        {
            this.iterator = columns.values().iterator();
        }

        @Override
        public Object next()
        {
            return this.nextColumn();
        }
    }

    public DataColumnCollection(DataTable table)
    {
        this.table = table;
    }

    @Override
    public IEnumerator<DataColumn> iterator()
    {
        return new ColumnEnumerator();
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
        return this.columns.size();
    }

    public boolean contains(String columnName)
    {
        return this.columns.containsKey(columnName);
    }

    public void add(DataColumn column)
    {
        // The ordinal is the size before insertion, so columns added to an empty collection get 0,
        // 1, 2. A name already present, in any case, replaces the old column while the new one
        // takes the current count: with A(0) and B(1), adding "a" leaves ordinals 2 and 1.
        column.setOrdinal(this.columns.size());
        this.columns.put(column.getColumnName(), column);
    }

    public void add(String columnName)
    {
        final DataColumn column = new DataColumn();
        column.setColumnName(columnName);
        column.setOrdinal(this.columns.size());

        this.columns.put(columnName, column);
    }

    public String getColumnName(int index)
    {
        // Linear scan over the columns; an ordinal that no column holds throws, with the index
        // appended to the message.
        for (DataColumn column : this.columns.values())
        {
            if (column.getOrdinal() == index)
            {
                return column.getColumnName();
            }
        }

        throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}) + index);
    }
}
