/*
 * Holds one int mode on top of type and size; the no-argument constructor sets type 37 directly on
 * EmfRecord.
 */
package com.belvovio.parser.internal.emf.records;

public final class SetBkModeRecord extends EmfRecord {
    private int mode;

    public SetBkModeRecord(EmfRecord data) {
        super(data);
    }

    public SetBkModeRecord() {
        super(37);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
