/*
 * A keyed block that stores one 32-bit integer. It writes a four-byte type code followed by the
 * value's four bytes, and getSize adds those four bytes to the base size.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;

public final class IntTag extends KeyedBlock {

    public IntTag(ClassIdentifier keyName) {
        super(keyName);
    }

    private int value;

    /**
     * The value can only be set through this factory, because the class has no setter.
     */
    public static IntTag create(ClassIdentifier keyName, int value) {
        IntTag tag = new IntTag(keyName);
        tag.value = value;
        return tag;
    }

    @Override
    public int getSize() {
        // Four bytes on top of the base size hold the integer.
        return getTotalSize() + 4;
    }

    @Override
    protected void writeContent(OffsetStream stream) {
        stream.write(ByteConverter.intToBytes(1819242087));//long
        stream.write(ByteConverter.intToBytes(this.value));
    }
}
