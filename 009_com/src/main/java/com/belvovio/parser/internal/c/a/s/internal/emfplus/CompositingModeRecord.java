package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.c.a.s.internal.zi.CompositingMode;
import com.belvovio.parser.internal.c.a.s.ms.System.ConstantValue;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * A State record specifies whether overlapping transparent colors are combined
 * (overwritten) or blended. represents the EMF+ CompositingMode Record.
 */
public class CompositingModeRecord extends EnumRecord {

    /**
     * Initializes a new instance of the {@link CompositingModeRecord} class.
     */
    public CompositingModeRecord() {
        // Only this constructor sets the record type; the one taking a previous record leaves it
        // to the base.
        setType((short) 16419);
    }

    /**
     * Initializes a new instance of the {@link CompositingModeRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public CompositingModeRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets a required value from the CompositingMode enumeration that specifies the
     * compositing mode. this value is stored in the Flags field
     *
     * @return A required value from the CompositingMode enumeration that specifies
     * the compositing mode. this value is stored in the Flags field
     */
    public final byte getModeValue() {
        // The mode is carried in the flags, not in the record data, which is why computeDataSize
        // returns 0.
        return getLowFlags();
    }

    @Override
    public String toString() {
        // Prints the CompositingMode constant name for the flag value rather than its number.
        return StringHelper.format("{0}, CompositingMode: {1}",
                super.toString(),
                ConstantValue.getName(CompositingMode.class, getModeValue()));
    }

    @Override
    public int computeDataSize() {
        // There are no data bytes; the whole state value lives in the flags.
        return 0;
    }
	
}
