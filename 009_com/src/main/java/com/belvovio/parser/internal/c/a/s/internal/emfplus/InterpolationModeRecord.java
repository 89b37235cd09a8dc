package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.c.a.s.internal.zi.InterpolationMode;
import com.belvovio.parser.internal.c.a.s.ms.System.ConstantValue;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * Specifies the interpolation mode that is used for parts of the current
 * graphics context. represents the EMF+ InterpolationMode Record.
 */
public class InterpolationModeRecord extends EnumRecord {

    /**
     * Initializes a new instance of the {@link InterpolationModeRecord} class.
     */
    public InterpolationModeRecord() {
        setType((short) 16417);
    }

    /**
     * Initializes a new instance of the {@link InterpolationModeRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public InterpolationModeRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets a required value from the InterpolationMode enumeration that specifies
     * the interpolation mode. In the Flags field.
     *
     * @return A required value from the InterpolationMode enumeration that
     * specifies the interpolation mode.
     */
    public final byte getModeValue() {
        return getLowFlags();
    }


    @Override
    public String toString() {
        return StringHelper.format("{0}, InterpolationMode: {1}",
                super.toString(),
                ConstantValue.getName(InterpolationMode.class, getModeValue()));
    }

    @Override
    public int computeDataSize() {
        return 0;
    }
    
}
