/*
 * Holds one row's values in a map keyed case-insensitively by column name. set accepts only names
 * the owning table's columns contain. A null value removes the entry, so get returns null for both
 * unset and cleared cells. get(int) turns an ordinal into a name through the table's columns,
 * which throw for an unknown ordinal.
 */
package com.aspose.email;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataRow {
    private final Map<String, Object> values = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    public DataRow(DataTable table) {
        this.table = table;
    }

    public Object get(String name) {
        return this.values.get(name);
    }

    public void set(String name, Object obj) {
        if (!this.table.getColumns().contains(name)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}) + name);
        }
        if (obj == null) {
            this.values.remove(name);
        } else {
            this.values.put(name, obj);
        }
    }

    public Object get(int ordinal) {
        return this.get(this.table.getColumns().getColumnName(ordinal));
    }

    public DataTable getTable() {
        return this.table;
    }
}
