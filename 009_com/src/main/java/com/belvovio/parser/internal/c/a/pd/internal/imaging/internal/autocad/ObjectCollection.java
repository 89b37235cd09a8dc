/*
 * Holds a list of DxfElement items inside a DxfObject, exposed through getItems for callers to
 * fill.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dxf.DxfElement;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class ObjectCollection extends DxfObject {
    /**
     * Created at field initialization, so the list is non-null from construction on.
     */
    private EntryList<DxfElement> items = new EntryList<DxfElement>();

    public final EntryList<DxfElement> getItems() {
        return this.items;
    }
}
