package com.aspose.email;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 The class represents key/value pairs of one row in existing <c>DataTable</c>
 @see DataTable
 @see DataColumn
*/
public class DataRow
{
    private final Map values = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    public DataRow(DataTable table)
    {
        this.table = table;
    }
    /**
    Gets value of the column with name <paramref name="columnName"/>.
    @param columnName Name of column to get its value.
    @return Value of the <c>DataColumn</c> with <paramref name="columnName"/> in the <c>DataRow</c>.
    */
    public Object get( String columnName )
    {
        return values.get(columnName);
    }
    /**
    Sets value for the column with name <paramref name="columnName"/>.
    @param columnName Name of the column which should have specified <paramref name="value"/>.
    @param value New value of the column.
    @throws IllegalArgumentException No column with specified name found.
    */
    public void set( String columnName, Object value )
    {
        if (!table.getColumns().contains(columnName)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + columnName);
        }
        if (value == null) {
            values.remove(columnName);
        } else {
            values.put(columnName,value);
        }
    }

    /**
     Gets the value of the column with ordinal <paramref name="index"/> in <c>DataRow</c>.

     @param index The zero-based position of the column in <c>DataRow</c> to get value from.
     @return Value at specified <paramref name="index"/> in <c>DataRow</c>.
    */
    public Object get( int index )
    {
        return get(table.getColumns().getColumnName(index));
    }

    /**
     The <c>DataTable</c> that was originator of the <c>DataRow</c>.

     @see DataTable
    */
    public DataTable getTable()
    {
        return this.table;
    }
}
