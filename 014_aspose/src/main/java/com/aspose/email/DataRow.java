/*
 * Stores one row's cell values by column name, case-insensitively, checking each name against the
 * owning table's columns on write.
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

    public Object get(String columnName)
    {
        return this.values.get(columnName);
    }

    public void set(String columnName, Object object)
    {
        if (!this.table.getColumns().contains(columnName))
        {
            // Writing to a column the table does not have throws, with the name appended to the
            // message.
            throw new IllegalArgumentException(ResourceStringReader.decodeString(new byte[]{}) + columnName);
        }

        // Null clears the cell, so get returns null both for unset cells and for cells set to
        // null.
        if (object == null)
        {
            this.values.remove(columnName);
        }
        else
        {
            this.values.put(columnName, object);
        }
    }

    public Object get(int index)
    {
        // Resolves the ordinal to a column name through the table's columns, which throw for an
        // unknown ordinal.
        return this.get(this.table.getColumns().getColumnName(index));
    }

    public DataTable getTable()
    {
        return this.table;
    }
}
