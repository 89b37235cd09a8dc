/*
 * Holds one int mode on EmfRecord; the no-argument constructor passes the fixed code 40 and leaves
 * mode at 0.
 */
package com.belvovio.parser.internal.emf.records;

public final class MapModeRecord extends EmfRecord {
    private int mode;

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    public MapModeRecord(EmfRecord tag) {
        super(tag);
    }

    public MapModeRecord() {
        super(40);
    }
}
