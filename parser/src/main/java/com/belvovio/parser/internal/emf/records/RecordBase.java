/*
 * Abstract base forwarding a source record or a type code to EmfRecord; FillRecord builds on it.
 */
package com.belvovio.parser.internal.emf.records;

public abstract class RecordBase extends EmfRecord {
    // c'tor
    protected RecordBase(EmfRecord source) {
        super(source);
    }
    protected RecordBase(int type) {
        super(type);
    }
}
