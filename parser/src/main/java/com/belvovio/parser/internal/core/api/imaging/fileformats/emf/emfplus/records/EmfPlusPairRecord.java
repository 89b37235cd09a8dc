/*
 * Holds a pair of floats and reports flag bit 13 through isFlagSet.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class EmfPlusPairRecord extends StateBaseRecord {

    public EmfPlusPairRecord(EmfPlusRecord other) {
        super(other);
    }

    /**
     * Bit 13 has mask 0x2000, so flags 0x2000 give true and flags 0x1FFF give false.
     */
    public boolean isBit13() {
        return isFlagSet(13);
    }

    private float x;

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    private float y;

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }


}
