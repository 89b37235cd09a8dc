/*
 * Holds a float width and height, each set independently, and reports flag bit 13 through
 * isFlagSet.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class SizeFRecord extends StateBaseRecord {

    public SizeFRecord(EmfPlusRecord other) {
        super(other);
    }

    /**
     * Flags 0x2000 give true, and flags without that bit give false.
     */
    public boolean isBit13() {
        return isFlagSet(13);
    }

    private float width;

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    private float height;

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }


}
