/*
 * Base that gives DataRecord a stored size in place of the throwing default and also keeps a long
 * offset; it can only be built from a source record.
 */
package com.belvovio.parser.internal.emf.records;

public abstract class SizedRecord extends DataRecord {
    // fields
    private int size2;
    private long offset;

    // c'tor
    protected SizedRecord(EmfRecord source) {
        super(source);
    }

    // properties
    @Override
    public int getSize() {
        return this.size2;
    }

    @Override
    public void setSize(int value) {
        this.size2 = value;
    }

    public void setOffset(long offset)
    {
        this.offset = offset;
    }
}
