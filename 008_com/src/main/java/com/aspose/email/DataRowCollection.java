/*
 * Keeps a table's rows in a copy-on-write list in insertion order. add(Object[]) builds a row
 * through the table, fills it by column ordinal, and then appends it. RowEnumerator walks the list
 * and can be reset to start again.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataRowCollection implements ICollection<DataRow> {
    class RowEnumerator implements IEnumerator {
        private Iterator<DataRow> cursor;

        public RowEnumerator() {
            // A copy-on-write iterator sees the rows as they were when it was created; rows added
            // afterwards appear only after reset.
            cursor = rows.iterator();
        }

        @Override
        public void remove() {
            cursor.remove();
        }

        @Override
        public boolean hasNext() {
            return cursor.hasNext();
        }

        @Override
        public Object next() {
            return nextRow();
        }

        public DataRow nextRow() {
            return cursor.next();
        }

        @Override
        public void reset() {
            cursor = rows.iterator();
        }
    }

    private final List<DataRow> rows = new CopyOnWriteArrayList<>();
    private final DataTable table;

    public DataRowCollection(DataTable dataTable) {
        this.table = dataTable;
    }

    @Override
    public IEnumerator<DataRow> iterator() {
        return new RowEnumerator();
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
        return this.rows.size();
    }

    public DataRow get(int i) {
        // An index outside 0 to size minus 1 throws from the list.
        return this.rows.get(i);
    }

    public void add(DataRow dataRow) {
        this.rows.add(dataRow);
    }

    public void add(Object[] objs) {
        // The value count must match the column count exactly: with 3 columns, passing 2 values
        // throws with 2 appended to the message.
        if (this.table.getColumns().size() != objs.length) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}) + objs.length);
        }
        DataRow dataRow = this.table.newRow();
        for (int i = 0; i < objs.length; i++) {
            // Value i goes to the column whose ordinal is i; a null value leaves that cell unset.
            dataRow.set(this.table.getColumns().getColumnName(i), objs[i]);
        }
        // The row is appended only after every value is set, so a failing set leaves the
        // collection unchanged.
        add(dataRow);
    }
}
