package com.belvovio.parser.internal.c.a.s.internal.emfplus;

/**
 * A record without data that keeps a nibble value and a type byte in its flags.
 */
public class EmptyRecord extends AbstractFlagsRecord {

    /**
     * Initializes a new instance of the {@link EmptyRecord} class.
     */
    public EmptyRecord() {
        // Only this constructor sets the record type; the one taking a previous record leaves it
        // to the base.
        setType((short) 16435);
    }

    /**
     * Initializes a new instance of the {@link EmptyRecord} class with previous
     * record
     * @param previousRecord The previous record.
     */
    public EmptyRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets the nibble value stored in bits 8 to 11 of the flags.
     * @return The nibble value stored in bits 8 to 11 of the flags.
     */
    public final byte getNibbleValue()
    {
        // The nibble is flag bits 8 to 11, so it is always in the range 0 through 15.
        return getNibbleField();
    }

    /**
     * Gets the type byte stored in the flags.
     * @return The type byte stored in the flags.
     */
    public final byte getTypeValue()
    {
        // Has no storage of its own; it returns the byte from getFlagsByte.
        return getFlagsByte();
    }

    @Override
    public int computeDataSize() {
        // Zero bytes; both values this record exposes live in its flags.
        return 0;
    }
	
}
