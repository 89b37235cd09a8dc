/*
 * A named table record holding a list of DxfElement records; RegAppTable matches records by
 * getName and treats a null name as the ACAD application.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dxf.DxfElement;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

public class TableRecord {
    private EntryList<DxfElement> records;
    private String name;

    public TableRecord() {
        this.setRecords(new EntryList<DxfElement>());
    }

    public final EntryList<DxfElement> getRecords() {
        return this.records;
    }

    /**
     * Stores the list as given, so a null value makes getRecords return null.
     */
    public final void setRecords(final EntryList<DxfElement> value) {
        this.records = value;
    }

    public final String getName() {
        return this.name;
    }
}
