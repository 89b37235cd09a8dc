/*
 * Reuses the Lut8Tag reading order with wider fields: both table lengths are read as 16-bit
 * counts, samples are 16-bit, and CLUT entries take two bytes.
 */
package com.belvovio.parser.internal.c.a.i.t.curvetags;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.core.graphics.imaging.common.data.DataReader;

public class Lut16Tag extends Lut8Tag {

    @Override
    protected int readInputCount(DataReader reader) {
        return reader.readUInt16();
    }

    @Override
    protected float[] readTable(DataReader reader, int count) {
        // Only the low 16 bits of the count are kept.
        return reader.readFloatTable16(count & 0xFFFF);
    }

    @Override
    protected void validateType() {
        if (this.type != 0x6D667432) {
        	throw new InvalidTagTypeException();
        }
    }
    
    @Override
    protected byte getBytesPerEntry() {
        return 2;
    }
    
    @Override
    public boolean isIdentity() {
        return true;
    }

}
