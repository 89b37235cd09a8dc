/*
 * Header record that fixes its type code in the constructor and keeps two separate sets of flags.
 * The inherited 16-bit record flags hold bit 0 behind isInfinite, while emfPlusFlags is an
 * independent int with its own bit-0 setter. Two ints and an EmfPlusVersionInfo are plain stored
 * fields.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusVersionInfo;

public final class EmfPlusHeaderRecord extends ReservedBaseRecord {

    public EmfPlusHeaderRecord(EmfPlusRecord other) {
        super(other);
        // This runs after the copy constructor, so it replaces whatever type the source record
        // had.
        this.setType((short) 16385);
    }

    public boolean isInfinite() {
        return isFlagSet(0);
    }

    public void setInfinite(boolean value) {
        setFlag(0, value);
    }

    /**
     * Works on emfPlusFlags, not on the record flags that setInfinite changes. The long mask
     * 4294967294 is 0xFFFFFFFE, and the compound assignment narrows the result back to int, so
     * only bit 0 is cleared: for example 0x7 becomes 0x6 before the optional OR.
     */
    public void setFlag0(boolean value) {
        // clear bit 0 of the EMF+ flags, then set it if requested
        emfPlusFlags &= 4294967294L;
        if (value) {
            emfPlusFlags |= 1;
        }
    }

    private int emfPlusFlags;

    public int getEmfPlusFlags() {
        return this.emfPlusFlags;
    }

    public void setEmfPlusFlags(int value) {
        this.emfPlusFlags = value;
    }

    private int x;

    public int getX() {
        return this.x;
    }

    public void setX(int value) {
        this.x = value;
    }

    private int y;

    public int getY() {
        return this.y;
    }

    public void setY(int value) {
        this.y = value;
    }

    private EmfPlusVersionInfo region;

    public EmfPlusVersionInfo getRegion() {
        return region;
    }

    public void setRegion(EmfPlusVersionInfo value) {
        region = value;
    }


}
