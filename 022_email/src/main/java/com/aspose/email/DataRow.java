/*
 * Holds one row's values in a map keyed by column name, ignoring case, and accepts only names that
 * the owning table's columns contain. Reads by ordinal turn the position into a column name
 * through the table.
 */
package com.aspose.email;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataRow
{
    private final Map<String, Object> values = 
            new ConcurrentSkipListMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

    private final DataTable table;

    public DataRow(DataTable table)
    {
        this.table = table;
    }

    public Object get(String key)
    {
        return values.get(key);
    }

    public void set(String key, Object value)
    {
        if (!table.getColumns().contains(key)) {
            // Unknown column names are rejected before the map changes.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}) + key);
        }

        // ConcurrentSkipListMap cannot hold null values, so a null clears the entry and get then
        // returns null.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key,  value);
        }
    }

    public Object get(int ordinal)
    {
        // An unknown ordinal makes getColumnName throw IllegalArgumentException.
        return get(table.getColumns().getColumnName(ordinal));
    }

    public DataTable getTable()
    {
        return table;
    }
}
