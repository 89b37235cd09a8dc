/*
 * A keyed block that stores one boolean value. It is serialised as a four-byte type code followed
 * by a single byte, and getSize matches that layout.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;

public final class BooleanTag extends KeyedBlock {

    public BooleanTag(ClassIdentifier keyName) {
        super(keyName);
    }

    private boolean value;

    public boolean getValue() {
        return this.value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    /**
     * The factory sets the field directly, which gives the same result as calling setValue.
     */
    public static BooleanTag create(ClassIdentifier keyName, boolean value) {
        BooleanTag tag = new BooleanTag(keyName);
        tag.value = value;
        return tag;
    }

    @Override
    public int getSize() {
        // One byte on top of the base size covers the value.
        return getTotalSize() + 1;
    }

    @Override
    protected void writeContent(OffsetStream stream) {
        stream.write(ByteConverter.intToBytes(1651470188));//bool
        // True is written as 1 and false as 0.
        stream.writeByte(this.value ? (byte) 1 : (byte) 0);
    }
}
