/*
 * Record that holds a single int value next to the header copied from another record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class IntValueRecord extends EmfPlusRecordBase {

    public IntValueRecord(EmfPlusRecord other) {
        super(other);
    }

    private int value;

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }


}
