/*
 * Holds one float scale and reports flag bit 13.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class ScaleRecord extends StateBaseRecord {

    public ScaleRecord(EmfPlusRecord other) {
        super(other);
    }

    /**
     * Bit 13 has mask 0x2000, so flags 0x2000 give true.
     */
    public boolean isBit13() {
        return isFlagSet(13);
    }

    private float scale;

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        scale = value;
    }


}
