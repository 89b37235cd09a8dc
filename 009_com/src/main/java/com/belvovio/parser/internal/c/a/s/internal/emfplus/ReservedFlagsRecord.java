package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.exceptions2.ArgumentException;

/**
 * <para>A record whose flags MUST be zero. </para><para> Record Type :
 * 00004002 </para>
 */
public class ReservedFlagsRecord extends FlagsRecord {

    /**
     * Initializes a new instance of the {@link ReservedFlagsRecord} class.
     */
    public ReservedFlagsRecord() {
        setType((short) 16386);
    }

    /**
     * Initializes a new instance of the {@link ReservedFlagsRecord} class with previous
     * record
     * @param previousRecord The previous record.
     */
    public ReservedFlagsRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets the bit flags of this record.
     * @return the bit flags of this record.
     */
    @Override
    public short getFlags() {
        return super.getFlags();
    }

    /**
     * Sets the bit flags of this record. Only zero is accepted.
     * @param value the bit flags of this record; MUST be zero.
     */
    @Override
    public void setFlags(short value) {
        // Nonzero flags are rejected before they reach the base, so this setter can only ever
        // store zero.
        if (value != 0) {
            throw new ArgumentException("value");
        }
        super.setFlags(value);
    }
	
}
