/*
 * Comment-style record that keeps its size in its own dataSize field and stores a signature
 * integer.
 */
package com.belvovio.parser.internal.emf.records;

public final class EmfCommentRecord extends DataRecord {
    // fields
    private int dataSize;
    private int signature;

    // c'tor
    public EmfCommentRecord(EmfRecord source) {
        super(source);
    }

    public EmfCommentRecord()
    {
        super(70);
        this.dataSize = 0;
        // Default signature for a record built from scratch; a record built from a source starts
        // at zero until setSignature is called.
        this.signature = 1414483526;
    }

    // properties
    @Override
    public int getSize() {
        return this.dataSize;
    }

    @Override
    public void setSize(int value) {
        this.dataSize = value;
    }

    public void setSignature(int signature)
    {
        this.signature = signature;
    }
}
