package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.c.a.s.internal.zi.TextRenderingHint;
import com.belvovio.parser.internal.c.a.s.ms.System.ConstantValue;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * Specifies the rendering mode of a text string. this is a State record.
 */
public class TextRenderingHintRecord extends EnumRecord {

    /**
     * Initializes a new instance of the {@link TextRenderingHintRecord} class.
     */
    public TextRenderingHintRecord() {
        // Only this constructor sets the record type; the one taking a previous record leaves it
        // to the base.
        setType((short) 16415);
    }

    /**
     * Initializes a new instance of the {@link TextRenderingHintRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public TextRenderingHintRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets a required value from the TextRenderingHint enumeration that specifies
     * the text rendering hint to be set in the graphics content. this value is
     * stored in the Flags field
     *
     * @return A required value from the TextRenderingHint enumeration that
     * specifies the text rendering hint to be set in the graphics content.
     */
    public final byte getHintValue() {
        // The hint is read from the flags, so the record has no data bytes of its own.
        return getLowFlags();
    }

    @Override
    public String toString() {
        // Prints the TextRenderingHint constant name for the flag value rather than its number.
        return StringHelper.format(
                "{0}, TextRenderingHint: {1}", super.toString(),
                ConstantValue.getName(TextRenderingHint.class, getHintValue()));
    }

    @Override
    public int computeDataSize() {
        // Always zero bytes; the hint lives entirely in the flags.
        return 0;
    }
	
}
