/*
 * Base for records with a data size field and a size that subclasses must supply. getSize and
 * setSize throw unless overridden, while dataSize is a plain stored value kept apart from size.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.NotImplementedException2;

public abstract class DataRecord extends EmfRecord {
    // record fields
    private int dataSize;

    // c'tor
    protected DataRecord(EmfRecord source) {
        super(source);
    }

    protected DataRecord(int type) {
        super(type);
    }

    // properties
    public int getDataSize() {
        return this.dataSize;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    public int getSize() {
        throw new NotImplementedException2();
    }

    public void setSize(int value) {
        throw new NotImplementedException2();
    }
}
