package com.belvovio.parser.internal.c.a.s.internal.emfplus;

/**
 * <para>Abstract base class of the records that keep a nibble of extra
 * information in bits 8 to 11 of their flags. </para>
 */
public abstract class AbstractFlagsRecord extends EmfPlusRecord {

    /**
     * Initializes a new instance of the {@link AbstractFlagsRecord} class.
     */
    public AbstractFlagsRecord() {
    }

    /**
     * Initializes a new instance of the {@link AbstractFlagsRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    protected AbstractFlagsRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets the four bit values of the bits 8 to field bit 11. Bits 8, 9, 10, and
     * 11 are collectively treated as a nibble, optional extra information.
     *
     * @return The four bit values of the bits 8 to field bit 11. Bits 8, 9, 10,
     * and 11 are collectively treated as a nibble, optional extra information.
     */
    public final byte getNibbleField() {
        // The mask keeps bits 8 to 11 before the shift. For example, flags 0x4A05 become 0x0A00,
        // which gives 10. The result is always 0 through 15, never negative.
        return (byte) ((getFlags() & 0xF00) >> 8);
    }

    /**
     * Sets the four bit values of the bits 8 to field bit 11. Bits 8, 9, 10, and
     * 11 are collectively treated as a nibble, optional extra information.
     *
     * @param value The four bit values of the bits 8 to field bit 11. Bits 8, 9,
     *              10, and 11 are collectively treated as a nibble, optional extra
     *              information.
     */
    public final void setNibbleField(byte value) {
        value = ((byte) (value & 0xFF));

        // The & 0xF widens the byte to an int and drops any sign bits, so -1 becomes 0x0F00 rather
        // than a negative short.
        short convertedValue = ((short) ((value & 0xF) << 8));
        // Clearing first stops old nibble bits from surviving the OR. For example, an old nibble
        // of 0xA ORed with a new value of 5, without clearing, would leave 0xF.
        setFlags((short) (getFlags() & ~0xF00));
        setFlags((short) (getFlags() | convertedValue));
    }

}
