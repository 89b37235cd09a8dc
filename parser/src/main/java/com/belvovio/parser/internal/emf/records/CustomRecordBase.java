/*
 * Abstract base that forwards either an existing record or a type code to the EmfRecord
 * constructor.
 */
package com.belvovio.parser.internal.emf.records;

public abstract class CustomRecordBase extends EmfRecord {
    // c'tor
    public CustomRecordBase(EmfRecord source) {
        super(source);
    }

    public CustomRecordBase(int type) {
        super(type);
    }
}
