/*
 * Image drawing record that writes a fixed type code over the copied one. It packs a compressed
 * bit and a 7-bit format into the flags word, and stores an attribute int and an
 * EmfPlusTypedObject image.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusTypedObject;

public final class EmfPlusDrawImageRecord extends ObjectBaseRecord {

    public EmfPlusDrawImageRecord(EmfPlusRecord other) {
        super(other);
        this.setType((short) 16392);
    }

    public boolean isCompressed() {
        // Bit 15 is the sign bit of the short flags, so any negative flags value reports
        // compressed.
        return isFlagSet(15);
    }

    public void setCompressed(boolean value) {
        setFlag(15, value);
    }

    // the format is kept in bits 8-14 of the flags
    public byte getFormat() {
        return (byte) ((getFlags() & 0x7F00) >> 8);
    }

    /**
     * Bits 8-14 are cleared first so an old format cannot mix with the new one, then the byte is
     * ORed in shifted up by 8. Format 3 on flags 0x8005 gives 0x8305, which keeps the compressed
     * bit and the low byte; getFormat then returns 3.
     */
    public void setFormat(byte value) {
        setFlags((short) (getFlags() & ~0x7F00));
        setFlags((short) (getFlags() | (short) ((value & 255) << 8 & 65535)));
    }

    public byte getFlagsLowByte() {
        return this.getFlagsByte();
    }

    private int attributes;

    public int getAttributes() {
        return attributes;
    }

    public void setAttributes(int value) {
        attributes = value;
    }

    private EmfPlusTypedObject image;

    public EmfPlusTypedObject getImage() {
        return image;
    }

    public void setImage(EmfPlusTypedObject value) {
        image = value;
    }


}
