/*
 * Holds a table's columns keyed by name without regard to case, and gives each column an ordinal
 * equal to the column count at the moment it was added. DataRow and DataRowCollection use contains
 * and getColumnName to map between names and indexes.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataColumnCollection implements ICollection {
    /**
     * A case-insensitive sorted map, so "Name" and "NAME" share one slot and values come back in
     * name order, not insertion order.
     */
    final Map columns = new ConcurrentSkipListMap(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    public DataColumnCollection(DataTable table) {
        this.table = table;
    }

    public IEnumerator iterator() {
        return new ColumnEnumerator(this);
    }

    public void copyTo(Array array, int startIndex) {

    }

    public Object getSyncRoot() {
        return null;
    }

    public boolean isSynchronized() {
        return false;
    }

    public int size() {
        return columns.size();
    }

    public boolean contains(String columnName) {
        return columns.containsKey(columnName);
    }

    public void add(DataColumn column) {
        // The ordinal is taken before the put: adding "A" gives 0, then adding "a" gives 1 and
        // replaces "A", leaving one column with ordinal 1.
        column.setOrdinal(columns.size());
        columns.put(column.getColumnName(), column);
    }

    public void add(String columnName) {
        final DataColumn column = new DataColumn();
        column.setColumnName(columnName);
        column.setOrdinal(columns.size());
        columns.put(columnName, column);
    }

    /**
     * Scans every column for a matching ordinal and throws IllegalArgumentException when none has
     * it.
     */
    public String getColumnName(int i) {
        for (Object column : columns.values()) {
            final DataColumn dc = (DataColumn)column;
            if (dc.getOrdinal() == i) {
                return dc.getColumnName();
            }
        }

        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + i);
    }
}
