/*
 * Int record that keeps an identifier value, set by callers, next to the header copied from the
 * source record.
 */
package com.belvovio.parser.internal.records;

public class IdentifierRecord extends AbstractIntRecord {
    private int identifier;

    public IdentifierRecord(Record record) {
        super(record);
    }

    public final int getIdentifier() {
        return identifier;
    }

    public final void setIdentifier(int value) {
        identifier = value;
    }
}
