/*
 * Abstract EmfPlusRecord subtype; its protected constructor copies another record's context and
 * header.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfplus;

public abstract class StateRecord extends EmfPlusRecord {
    public StateRecord() {
    }

    protected StateRecord(EmfPlusRecord other) {
        super(other);
    }
}
