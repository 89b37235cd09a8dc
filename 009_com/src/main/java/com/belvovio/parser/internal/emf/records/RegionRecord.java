/*
 * Holds an int index, an EmfBrushObject2 named region and a WmfBitmapInfo named palette for a
 * SizedEmfRecord; the no-argument constructor passes the fixed code 95 to the superclass.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

public final class RegionRecord
        extends SizedEmfRecord {
    private int index;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex( int value) {
        this.index = value;
    }

    /**
     * Null until setRegion runs, as is palette; index starts at 0.
     */
    private EmfBrushObject2 region;

    public final EmfBrushObject2 getRegion() {
        return this.region;
    }

    public final void setRegion( EmfBrushObject2 value) {
        this.region = value;
    }

    private WmfBitmapInfo palette;

    public final WmfBitmapInfo getPalette() {
        return this.palette;
    }

    public final void setPalette( WmfBitmapInfo value) {
        this.palette = value;
    }

    /**
     * Builds from an existing record handed to the superclass.
     */
    public RegionRecord(EmfRecord tag) {
        super(tag);
    }

    public RegionRecord() {
        super(95);
    }
}
