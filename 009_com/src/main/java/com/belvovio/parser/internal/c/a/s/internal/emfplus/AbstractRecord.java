/*
 * Abstract EmfPlusRecord subtype; its protected constructor copies another record's header fields.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfplus;

public abstract class AbstractRecord extends EmfPlusRecord {
    public AbstractRecord() {
    }

    protected AbstractRecord(EmfPlusRecord other) {
        super(other);
    }
}
