/*
 * Record holding an EmfRecordObject reference, read through getRecord with no setter, and an int
 * start that can be both read and written.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.fileformats.emf.emf.objects.EmfRecordObject;

public class WmfEmfPlusRef extends WmfRecord {
    private EmfRecordObject record;
    private int start;

    public EmfRecordObject getRecord() {
        return this.record;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int value) {
        this.start = value;
    }
}
