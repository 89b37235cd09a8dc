/*
 * Models a list object of type 74 whose DxfProperty entries start empty and are filled by callers
 * through getEntries, which returns the list itself.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DxfProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class ObjectList extends DxfObject {
    private EntryList<DxfProperty> entries;

    public ObjectList() {
        this.setObjectType(74);
        this.entries = new EntryList<DxfProperty>();
    }

    public final EntryList<DxfProperty> getEntries() {
        return this.entries;
    }
}
