/*
 * Identifies an object by an object number and a generation number, both unsigned 16-bit chars.
 * getValue packs them into one long, which hashCode reduces to an int.
 */
package com.belvovio.parser.internal.pdf.groupprocessor.internal;

import com.belvovio.parser.internal.c.a.pd.internal.l89k.ValueConverter;

public class ObjectReference {
    private char objectNumber;

    public long getValue() {
        // The object number is shifted past the 16 bits a generation number can fill, so object 5,
        // generation 2 packs to 5 * 65536 + 2 = 327682.
        return ValueConverter.toLongValue(ValueConverter.toLongValue((long) getObjectNumber(), 10) << 16, 10) + getGenerationNumber();
    }

    @Override
    public int hashCode() {
        return ValueConverter.toIntValue(getValue(), 10);
    }

    @Override
    public boolean equals(Object obj) {
        if (!ValueConverter.isInstanceOf(obj, ObjectReference.class) || obj == null)
            return false;
        ObjectReference other = (ObjectReference) obj;
        // Compares the same two fields that getValue packs, so equal references also have equal
        // hash codes.
        return other.getObjectNumber() == getObjectNumber() && other.getGenerationNumber() == getGenerationNumber();
    }

    public char getObjectNumber() {
        return objectNumber;
    }

    public void setObjectNumber(char value) {
        objectNumber = value;
    }

    private char generationNumber;

    public char getGenerationNumber() {
        return generationNumber;
    }

    /**
     * Sets the generation number of pdf object.
     * Short field cannot be negative!
     */
    public void setGenerationNumber(char value) {
        generationNumber = value;
    }
}
