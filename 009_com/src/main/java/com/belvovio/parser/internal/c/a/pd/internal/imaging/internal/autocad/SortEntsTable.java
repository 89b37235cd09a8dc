/*
 * Models a sort-entities table of type 73 with a name reference property, code 330 under
 * AcDbSortentsTable, plus sorted and unsorted lists of ByteProperty entries that callers fill
 * through the getters.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DxfProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Pair;

public class SortEntsTable extends DxfObject {
    private final ByteProperty nameRef;
    private EntryList<ByteProperty> sortedEntries;
    private EntryList<ByteProperty> unsortedEntries;
    private EntryList<Pair<Integer, DxfProperty>> indexMap;

    public SortEntsTable() {
        this.setObjectType(73);
        this.indexMap = new EntryList<Pair<Integer, DxfProperty>>();
        // The ByteProperty cast must match what ObjectFactory returns for code 330, else the
        // constructor throws ClassCastException.
        this.nameRef = (ByteProperty) ObjectFactory.create(330, this, "AcDbSortentsTable");
        this.sortedEntries = new EntryList<ByteProperty>();
        this.unsortedEntries = new EntryList<ByteProperty>();
    }

    public final EntryList<ByteProperty> getUnsortedEntries() {
        return this.unsortedEntries;
    }

    public final EntryList<ByteProperty> getSortedEntries() {
        return this.sortedEntries;
    }

    /**
     * Returns the reference's value as a String, read straight from the property on each call.
     */
    public final String getNameRef() {
        return this.nameRef.getValue();
    }
}
