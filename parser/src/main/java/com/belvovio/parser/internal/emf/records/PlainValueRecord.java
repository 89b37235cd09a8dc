/*
 * Carries a single int value on a record built from a preceding record; it reads as zero until
 * setValue runs.
 */
package com.belvovio.parser.internal.emf.records;

public final class PlainValueRecord extends ExtraEmfRecord {
    private int value;

    public PlainValueRecord(EmfRecord preceding) {
        super(preceding);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
