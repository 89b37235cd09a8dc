/*
 * Adds one int handle, 0 until set, to a SimpleEmfRecord built from an existing record.
 */
package com.belvovio.parser.internal.emf.records;

public final class ClipRecord extends SimpleEmfRecord {
    private int handle;

    public final int getHandle() {
        return this.handle;
    }

    public final void setHandle( int value) {
        this.handle = value;
    }

    public ClipRecord(EmfRecord tag) {
        super(tag);
    }
}
