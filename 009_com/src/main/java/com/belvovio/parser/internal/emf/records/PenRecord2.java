/*
 * Holds a pen record's integer style and a WmfHeader object, with the record's common parts from
 * SizedEmfRecord; setters store values unchecked.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfHeader;

public final class PenRecord2 extends SizedEmfRecord {
    // fields
    private int style;
    private WmfHeader pen;

    // c'tor
    public PenRecord2(EmfRecord source) {
        super(source);
    }

    // properties
    public int getStyle() {
        return this.style;
    }

    public void setStyle(int value) {
        this.style = value;
    }

    public WmfHeader getPen() {
        return this.pen;
    }

    public void setPen(WmfHeader value) {
        // Keeps the header reference as given rather than a copy.
        this.pen = value;
    }
}
