/*
 * A keyed block that holds an integer together with a double. It writes a four-byte type code,
 * then the integer, then the double, so getSize adds 4 + 8 bytes to the base size. Only the double
 * can be changed after creation.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;

public final class IntDoubleTag extends KeyedBlock {

    public IntDoubleTag(ClassIdentifier keyName) {
        super(keyName);
    }

    private int intValue;
    private double doubleValue;

    /**
     * The factory is the only way shown to set the integer part.
     */
    public static IntDoubleTag create(ClassIdentifier keyName, int intValue, double doubleValue) {
        IntDoubleTag tag = new IntDoubleTag(keyName);
        tag.intValue = intValue;
        tag.doubleValue = doubleValue;
        return tag;
    }

    public void setDoubleValue(double value) {
        this.doubleValue = value;
    }

    @Override
    public int getSize() {
        // Four bytes hold the integer and eight hold the double.
        return getTotalSize() + 4 + 8;
    }

    @Override
    protected void writeContent(OffsetStream s) {
        s.write(ByteConverter.intToBytes(1433302086));//UntF
        // The integer is written before the double; readers of the output must take the fields in
        // this order.
        s.write(ByteConverter.intToBytes(this.intValue));
        s.write(ByteConverter.doubleToBytes(this.doubleValue));
    }
}
