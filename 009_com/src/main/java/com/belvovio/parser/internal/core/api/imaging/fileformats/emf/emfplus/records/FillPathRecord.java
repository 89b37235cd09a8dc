/*
 * Reads one bit and an index out of the flags word, and keeps a Rectangle array by reference.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.Rectangle;

public final class FillPathRecord extends StateBaseRecord {

    public FillPathRecord(EmfPlusRecord other) {
        super(other);
    }

    public boolean isBit7() {
        // Tests bit 7 (mask 128), so flags 0x0080 give true.
        return (getFlags() & 128) > (0);
    }

    public short getIndex() {
        // Keeps bits 0-14 and drops bit 15, so flags 0x8005 give index 5.
        return (short) (getFlags() & 32767);
    }

    private Rectangle[] brushes;

    public Rectangle[] getBrushes() {
        return brushes;
    }

    public void setBrushes(Rectangle[] value) {
        brushes = value;
    }


}
