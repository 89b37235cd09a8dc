package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 The class represents the collection of columns in <c>DataTable</c>
 @see DataTable
*/
public class DataColumnCollection implements ICollection
{
    final Map columns = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    public DataColumnCollection(DataTable table ) {
        this.table = table;
    }

    @Override
    public IEnumerator iterator()
    {
        return new DataColumnCollection$ColumnEnumerator(this);
    }

    @Override
    public void copyTo(Array javaArray, int index) {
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
    /**
     Checks the collection for the column with specified <paramref name="columnName"/>.

     @param columnName The name of the column to find.
     @return <c>True</c> if column with specified name is found otherwise <c>False</c>.
    */
    public boolean contains(String columnName)
    {
        return columns.containsKey(columnName);
    }

    /**
     Adds <paramref name="column"/> to the collection.
     If collection already contains the column with same name, the new column replaces the existing column.
     @param column <c>DataColumn</c> to add to the collection.
     @see #add(String)
    */
    public void add(DataColumn column)
    {
        column.setOrdinal(columns.size());
        columns.put(column.getColumnName(),column);
    }
    /**
     Adds a column with specified name to the collection.
     If collection already contains the column with same name, the new column replaces the existing column.
     @param columnName The name of the column to be added to collection.
     @see #add(DataColumn)
    */
    public void add(String columnName)
    {
        DataColumn column = new DataColumn();
        column.setColumnName(columnName);
        column.setOrdinal(columns.size());
        columns.put(columnName, column);
    }

    /**
     Returns the name of the column with defined <paramref name="ordinal"/>.

     @param ordinal Ordinal of column to return.
     @return Name of the column with defined <paramref name="ordinal"/>.
     @throws IllegalArgumentException No column with specified index found.
    */
    public String getColumnName( int ordinal )
    {
        for (DataColumn column : (Collection<DataColumn>) columns.values() ) {
            if (column.getOrdinal() == ordinal)
                return column.getColumnName();
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + ordinal);
    }
}
