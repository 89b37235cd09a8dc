package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * Specifies the pixel offset mode of the current graphics context represents the
 * EMF+ SetPixelOffsetMode Record.
 */
public class PixelOffsetModeRecord extends FillBrushRecord {

    /**
     * Initializes a new instance of the {@link PixelOffsetModeRecord} class.
     */
    public PixelOffsetModeRecord() {
        // Only this constructor sets the record type; the one taking a previous record leaves it
        // to the base.
        setType((short) 16404);
    }

    /**
     * Initializes a new instance of the {@link PixelOffsetModeRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public PixelOffsetModeRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets a required value from the PixelOffsetMode enumeration that specifies the
     * pixel offset mode. this value is stored in the Flags field
     *
     * @return A required value from the PixelOffsetMode enumeration that specifies
     * the pixel offset mode. this value is stored in the Flags field
     */
    public final byte getModeValue() {
        // The mode is the flags byte, not part of the record data.
        return getFlagsByte();
    }

    /**
     * Sets a required value from the PixelOffsetMode enumeration that specifies the
     * pixel offset mode. this value is stored in the Flags field
     *
     * @param value A required value from the PixelOffsetMode enumeration that
     *              specifies the pixel offset mode. this value is stored in the
     *              Flags field
     */
    public final void setModeValue(byte value) {
        setFlagsByte(value);
    }

    @Override
    public String toString() {
        // Prints only the base description; the mode value is not listed separately.
        return StringHelper.format("{0}", super.toString());
    }

    /**
     * Compares the brush value from FillBrushRecord and the mode value stored in the flags.
     */
    protected final boolean isEqualTo(PixelOffsetModeRecord other) {
        return getBrushValue() == other.getBrushValue() && getModeValue() == other.getModeValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }
        return isEqualTo((PixelOffsetModeRecord) obj);
    }

    @Override
    public int hashCode() {
        // The hash is the brush value itself, one of the two values that equals compares.
        return getBrushValue();
    }

    @Override
    public int computeDataSize() {
        // Always 4 bytes, whatever the mode or brush value.
        return 4;
    }
	
}
