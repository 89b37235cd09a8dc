/*
 * Holds one RectangleF that is created with the record and never reassigned, and reads a 4-bit
 * type from flag bits 8-11.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;

public final class PathDataRecord extends FlagsBaseRecord {

    public PathDataRecord(EmfPlusRecord other) {
        super(other);
    }

    public byte getFlagsType() {
        // Flags 0x0300 give 3, through the mask in FlagsBaseRecord.
        return this.getFlagsHigh();
    }

    private final RectangleF path = new RectangleF();

    public RectangleF getPath() {
        return path;
    }

    public void copyPathTo(RectangleF target) {
        target.copyTo(path);
    }


}
