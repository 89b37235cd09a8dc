/*
 * Abstract base that passes either a source record or a type code straight to EmfRecord and adds
 * nothing else.
 */
package com.belvovio.parser.internal.emf.records;

public abstract class ExtendedRecordBase extends EmfRecord {
    // c'tor
    protected ExtendedRecordBase(EmfRecord source) {
        super(source);
    }
    protected ExtendedRecordBase(int type) {
        super(type);
    }
}
