package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;


/**
 * A row of a table of the storage file (hierarchy, contents, recipient or attachment table):
 * the row ID (for folders and messages their node ID) and the cells, one property value per column
 * (a value without data is an empty cell).
 */
class StoreEntry implements Iterable<MapiPropertyValue> {
    private final long rowId;
    private final List<MapiPropertyValue> values;

    StoreEntry(long rowId, List<MapiPropertyValue> values) {
        this.rowId = rowId;
        this.values = values;
    }

    /** The row ID, under the name the folder and message readers use. */
    final long getCount() {
        return rowId;
    }

    final long getRowId() {
        return rowId;
    }

    /** The cell of the column with the tag, or null when the table has no such column. */
    final MapiPropertyValue getEntry(long tag) {
        for (MapiPropertyValue v : values) {
            if ((v.getTag() & 0xffffffffL) == (tag & 0xffffffffL)) {
                return v;
            }
        }
        return null;
    }

    @Override
    public final IGenericEnumerator<MapiPropertyValue> iterator() {
        return values.iterator();
    }
}
