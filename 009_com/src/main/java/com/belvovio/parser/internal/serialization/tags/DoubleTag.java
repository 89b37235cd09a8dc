/*
 * A keyed block that stores one double. It writes a four-byte type code followed by the value's
 * eight bytes from ByteConverter.doubleToBytes, and getSize adds those eight bytes to the base
 * size.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;

public final class DoubleTag extends KeyedBlock {

    public DoubleTag(ClassIdentifier keyName) {
        super(keyName);
    }

    private double value;

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * The factory assigns the field directly, which has the same effect as setValue.
     */
    public static DoubleTag create(ClassIdentifier keyName, double value) {
        DoubleTag tag = new DoubleTag(keyName);
        tag.value = value;
        return tag;
    }

    @Override
    public int getSize() {
        // Eight bytes on top of the base size hold the double value.
        return getTotalSize() + 8;
    }

    @Override
    protected void writeContent(OffsetStream stream) {
        stream.write(ByteConverter.intToBytes(1685026146));//doub
        stream.write(ByteConverter.doubleToBytes(this.value));
    }
}
