/*
 * Holds an object id, a usage value and a WmfBitmapInfo named palette for a SizedEmfRecord; its
 * only constructor takes an existing record, so it is always built from another record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

public final class CreateRecord extends SizedEmfRecord {
    private int objectId;
    public final int getObjectId() {
        return objectId;
    }
    public final void setObjectId( int value) {
        objectId = value;
    }

    private int usage;
    public final int getUsage() {
        return usage;
    }
    public final void setUsage( int value) {
        usage = value;
    }

    private WmfBitmapInfo palette;
    public final WmfBitmapInfo getPalette() {
        return palette;
    }
    public final void setPalette( WmfBitmapInfo value) {
        palette = value;
    }

    public CreateRecord(EmfRecord tag) {
        super(tag);
    }
}
