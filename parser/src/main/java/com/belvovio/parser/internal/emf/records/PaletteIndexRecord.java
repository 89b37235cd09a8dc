/*
 * Holds one int on a record built from a preceding record; the value reads as zero until setValue
 * is called.
 */
package com.belvovio.parser.internal.emf.records;

public final class PaletteIndexRecord extends SimpleEmfRecord {
    private int value;

    public PaletteIndexRecord(EmfRecord preceding) {
        super(preceding);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
