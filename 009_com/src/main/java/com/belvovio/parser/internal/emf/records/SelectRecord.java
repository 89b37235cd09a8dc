/*
 * Holds an object id, a usage value and a WmfBitmapInfo named palette for a SizedEmfRecord; the
 * no-argument constructor passes the fixed code 94 to the superclass.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

public final class SelectRecord extends SizedEmfRecord {
    /**
     * Stored as given, with no check against any table of objects; starts at 0.
     */
    private int objectId;
    public final int getObjectId() {
        return objectId;
    }
    public final void setObjectId(int value) {
        objectId = value;
    }

    private int usage;
    public final int getUsage() {
        return usage;
    }
    public final void setUsage(int value) {
        usage = value;
    }

    private WmfBitmapInfo palette;
    public final WmfBitmapInfo getPalette() {
        return palette;
    }
    public final void setPalette(WmfBitmapInfo value) {
        palette = value;
    }

    public SelectRecord(EmfRecord tag) {
        super(tag);
    }

    public SelectRecord() {
        super(94);
    }
}
