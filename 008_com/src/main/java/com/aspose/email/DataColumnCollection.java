/*
 * Holds a table's columns in a map keyed by column name with case-insensitive ordering, so lookups
 * ignore case and iteration runs in name order, not insertion order. Each added column gets an
 * ordinal equal to the column count before the add, and getColumnName finds a column by scanning
 * for that ordinal. DataRow and DataRowCollection rely on contains, size and getColumnName to
 * check names and to map positions to columns.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class DataColumnCollection implements ICollection<DataColumn> {
    class ColumnEnumerator implements IEnumerator {
        private Iterator<DataColumn> cursor;

        public ColumnEnumerator() {
            cursor = columns.values().iterator();
        }

        @Override
        public void remove() {
            // Removing through the values iterator removes the mapping from the map itself.
            cursor.remove();
        }

        @Override
        public boolean hasNext() {
            return cursor.hasNext();
        }

        @Override
        public Object next() {
            return nextColumn();
        }

        public DataColumn nextColumn() {
            return cursor.next();
        }

        @Override
        public void reset() {
            // Reset starts a new iterator over the current values rather than rewinding the old
            // one.
            cursor = columns.values().iterator();
        }
    }

    /**
     * "Id" and "ID" are one key here: adding a second such name replaces the first. For example,
     * with A at 0 and B at 1, adding "a" gives it ordinal 2 and leaves the size at 2, and
     * getColumnName(0) then throws.
     */
    private final Map<String, DataColumn> columns = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);
    private final DataTable table;

    public DataColumnCollection(DataTable dataTable) {
        this.table = dataTable;
    }

    @Override
    public IEnumerator<DataColumn> iterator() {
        return new ColumnEnumerator();
    }

    @Override
    public void copyTo(Array arg0, int arg1) {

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

    public boolean contains(String name) {
        return columns.containsKey(name);
    }

    public void add(DataColumn dataColumn) {
        // The ordinal is taken from the size before the put, so the first column gets 0.
        dataColumn.setOrdinal(this.columns.size());
        this.columns.put(dataColumn.getColumnName(), dataColumn);
    }

    public void add(String columnName) {
        DataColumn dataColumn = new DataColumn();
        dataColumn.setColumnName(columnName);
        dataColumn.setOrdinal(this.columns.size());
        this.columns.put(columnName, dataColumn);
    }

    public String getColumnName(int ordinal) {
        // Linear scan over the values, since ordinals are not map keys.
        for (DataColumn dataColumn : columns.values()) {
            if (dataColumn.getOrdinal() == ordinal) {
                return dataColumn.getColumnName();
            }
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}) + ordinal);
    }
}
