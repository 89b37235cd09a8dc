/*
 * Holds one int handle, written through setHandle, on top of the superclass's data.
 */
package com.belvovio.parser.internal.emf.records;

public final class HandleRecord extends SimpleEmfRecord {
    private int handle;

    public HandleRecord(EmfRecord data) {
        super(data);
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }
}
