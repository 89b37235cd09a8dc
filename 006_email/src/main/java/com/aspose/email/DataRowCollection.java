/*
 * Keeps a table's rows in insertion order and can build a row from an array whose positions follow
 * column ordinals.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataRowCollection implements ICollection {
    /**
     * CopyOnWriteArrayList copies its backing array on every add.
     */
    final List rows = new CopyOnWriteArrayList();
    private final DataTable table;

    public DataRowCollection(DataTable table) {
        this.table = table;
    }

    public IEnumerator iterator() {
        return new RowEnumerator(this);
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
        return rows.size();
    }

    public DataRow get(int rowIndex) {
        return (DataRow)rows.get(rowIndex);
    }

    public void add(DataRow row) {
        rows.add(row);
    }

    /**
     * The array length must equal the column count. Element i goes to the column whose ordinal is
     * i, so {1, "x"} fills ordinal 0 and then ordinal 1, and a null element leaves that value
     * unset.
     */
    public void add(Object[] values) {
        if (table.getColumns().size() != values.length) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + values.length);
        }

        final DataRow row = table.newRow();

        for (int i = 0; i < values.length; i++) {
            row.set(table.getColumns().getColumnName(i), values[i]);
        }

        add(row);
    }
}
