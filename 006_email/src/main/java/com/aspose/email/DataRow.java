/*
 * Stores one row's values by column name without regard to case, and checks each write against its
 * table's columns.
 */
package com.aspose.email;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataRow {
    private final Map values = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    public DataRow(DataTable table) {
        this.table = table;
    }

    public Object get(String columnName) {
        return values.get(columnName);
    }

    /**
     * Unknown names throw; null removes the entry, so get returns null for it.
     */
    public void set(String columnName, Object value) {
        if (!table.getColumns().contains(columnName)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + columnName);
        }
        if (value == null) {
            values.remove(columnName);
        } else {
            values.put(columnName, value);
        }
    }

    /**
     * Maps the index to a name through the column ordinals, then reads by name.
     */
    public Object get(int i) {
        return get(table.getColumns().getColumnName(i));
    }

    public DataTable getTable() {
        return table;
    }
}
