/*
 * A keyed block that stores one text value. It writes a four-byte type code and then the text
 * through PascalString.writeUnicodeString, and getSize asks PascalString.getPascalSize for the
 * byte length of that same string. The value can be set by create or by setValue and read back
 * with getValue.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;
import com.belvovio.parser.internal.c.a.i.t.layout.PascalString;

public final class StringTag extends KeyedBlock {
    public StringTag(ClassIdentifier keyName) {
        super(keyName);
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static StringTag create(ClassIdentifier keyName,
                                   String value)
    {
        StringTag tag = new StringTag(keyName);
        tag.value = value;
        return tag;
    }

    @Override
    public int getSize() {
        // The string's size comes from the same helper family that writes it, so the reported size
        // follows the encoded length rather than the character count.
        return getTotalSize() + PascalString.getPascalSize(this.value);
    }

    @Override
    protected void writeContent(OffsetStream stream) {
        stream.write(ByteConverter.intToBytes(1413830740));//TEXT
        // The value is written through PascalString.writeUnicodeString after the type code.
        PascalString.writeUnicodeString(stream, this.value);
    }
}
