/*
 * Escher atom of type 1056 (0x0420) that carries one byte as an int value; readBody, writeBody and
 * getSize together define a fixed 1-byte body.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class ByteValueAtom extends EscherRecord {
    static final int TYPE = 0x0420;

    ByteValueAtom() {
        getHeader().setType(TYPE);
    }

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    protected void readBody(BinaryReader reader) {
        // The mask makes the read unsigned, so a byte 0xFF becomes 255, not -1, and the value
        // always lies in 0..255.
        value = (int) (((int) reader.readUnsignedByte()) & 0xff);
    }

    @Override
    public void writeBody(BinaryWriter writer) {
        writer.writeByte((byte) value);
    }

    @Override
    public int getSize() {
        return 1;
    }
}
