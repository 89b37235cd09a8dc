/*
 * Stores a float font size and exposes the low byte of the flags as an int.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class FontSizeRecord extends StateBaseRecord {

    public FontSizeRecord(EmfPlusRecord other) {
        super(other);
    }

    public int getIntSize() {
        // The byte is sign-extended, so a low byte of 0xC8 returns -56 rather than 200.
        return getLowByte();
    }

    private float fontSize;

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float value) {
        fontSize = value;
    }


}
