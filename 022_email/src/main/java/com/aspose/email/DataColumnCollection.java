/*
 * Stores a DataTable's columns in a sorted map keyed by column name, ignoring case, and gives each
 * column an ordinal equal to the map size when it is added. Iteration follows name order, not
 * ordinal order, so lookups by position go through getColumnName. DataRow and DataRowCollection
 * call contains and getColumnName to check keys and to place values by position.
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
     * Names that differ only in case are the same key. Adding a name that is already present
     * replaces the entry without growing the size. Example: with A at 0 and B at 1, adding "a"
     * gives the new column ordinal 2, so the ordinals become 2 and 1.
     */
    private final Map<String, DataColumn> columnsByName = 
            new ConcurrentSkipListMap<String, DataColumn>(String.CASE_INSENSITIVE_ORDER);

    private final DataTable table;

    class ColumnIterator implements IEnumerator
    {
        /**
         * The iterator walks the values in the map's name order.
         */
        private Iterator<DataColumn> values = columnsByName.values().iterator();

        @Override
        public void remove()
        {
            values.remove();
        }

        @Override
        public boolean hasNext()
        {
            return values.hasNext();
        }

        public DataColumn nextColumn()
        {
            return values.next();
        }

        @Override
        public void reset()
        {
            // Reset takes a fresh iterator, so it sees columns added since the last pass.
            values = columnsByName.values().iterator();
        }

        @Override
        public Object next()
        {
            return nextColumn();
        }
    }
        
    public DataColumnCollection(DataTable dataTable)
    {
        table = dataTable;
    }
    
    @Override
    public IEnumerator<DataColumn> iterator()
    {
        return new ColumnIterator();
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
        return columnsByName.size();
    }

    public boolean contains(String name)
    {
        return columnsByName.containsKey(name);
    }
    
    public void add(DataColumn dataColumn)
    {
        // The ordinal is set before the put. The first column gets 0, the second gets 1, and so
        // on.
        dataColumn.setOrdinal(columnsByName.size());
        columnsByName.put(dataColumn.getColumnName(), dataColumn);
    }
    
    public void add(String columnName)
    {
        DataColumn dataColumn = new DataColumn();
        dataColumn.setColumnName(columnName);
        dataColumn.setOrdinal(columnsByName.size());
        columnsByName.put(columnName, dataColumn);
    }
    
    public String getColumnName(int ordinal)
    {
        // A linear scan over every column, because the map is keyed by name, not by ordinal.
        for (DataColumn value : columnsByName.values())
        {
            if (value.getOrdinal() == ordinal)
            {
                return value.getColumnName();
            }
        }
            
        // Reached when no column carries the requested ordinal.
        throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}) + ordinal);
    }

}
