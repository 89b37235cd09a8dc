/*
 * Names three IFD slots on top of TiffTagCollection. Each getter and setter pair forwards to
 * getEntries or setEntries with a fixed index of 0, 1 or 2, so all tags stay in one shared map
 * keyed by tag id.
 */
package com.belvovio.parser.internal.core.lib.imaging.exif;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;

public class TiffDirectory extends TiffTagCollection {
    private boolean ifdLoaded;

    public void setIfdLoaded(boolean value) {
        ifdLoaded = value;
    }

    public TiffTag[] getIfd0Entries() {
        return getEntries(0);
    }

    /**
     * Adds or replaces tags by id without first clearing this slot, and a tag id stored under
     * another index moves to index 0.
     */
    public void setIfd0Entries(TiffTag[] value) {
        setEntries(0, value);
    }

    public TiffTag[] getExifIfdEntries() {
        return getEntries(1);
    }

    public void setExifIfdEntries(TiffTag[] value) {
        setEntries(1, value);
    }

    public TiffTag[] getGpsIfdEntries() {
        return getEntries(2);
    }

    public void setGpsIfdEntries(TiffTag[] value) {
        setEntries(2, value);
    }
}
