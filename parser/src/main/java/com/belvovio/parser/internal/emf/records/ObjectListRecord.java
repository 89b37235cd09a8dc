/*
 * Record holding an array of EmfPlusRecord entries and a size of its own, which replaces
 * DataRecord's throwing getSize and setSize.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;

public final class ObjectListRecord extends DataRecord {
    // record fields
    private int size3;
    private EmfPlusRecord[] entries;

    // c'tor
    public ObjectListRecord(EmfRecord source) {
        super(source);
    }

    // properties
    @Override
    public int getSize() {
        return this.size3;
    }

    @Override
    public void setSize(int value) {
        this.size3 = value;
    }

    public EmfPlusRecord[] getEntries() {
        return this.entries;
    }

    public void setEntries(EmfPlusRecord[] value) {
        // Keeps the array reference as given, so the caller's later changes show through
        // getEntries.
        this.entries = value;
    }
}
