package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 Represents a collection of rows for a table.
 {see DataTable}
 {see DataRow}
*/
public class DataRowCollection implements ICollection {
    final List rows = new CopyOnWriteArrayList();
    private final DataTable table;

    public DataRowCollection(DataTable table) {
        this.table = table;
    }


    @Override
    public IEnumerator iterator() {
        return new DataRowCollection$RowEnumerator(this);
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
        return rows.size();
    }

    /**
     * Gets the row at the specified index.

     * @param index The zero-based index of the row to return.
     * @return The row at the specified index.
    */
    public DataRow get( int index )
    {
        return (DataRow)rows.get(index);
    }

    /**
     Adds a new row to the collection.

     @param row The <c>DataRow</c> to add to the collection.
     @see #add
    */
    public void add( DataRow row )
    {
        rows.add(row);
    }

    public void add( Object[] columnValues )
    {
        if (table.getColumns().size() != columnValues.length) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + columnValues.length);
        }
        DataRow row = table.newRow();
        for ( int i = 0; i < columnValues.length; i++ ) {
            row.set(table.getColumns().getColumnName(i), columnValues[i]);
        }
        add(row);
    }

}
