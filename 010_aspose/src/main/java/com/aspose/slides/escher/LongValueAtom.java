/*
 * Escher atom of type 1053 (0x041D) whose 4-byte body is a 32-bit number read with readUInt32 and
 * held in a long.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class LongValueAtom extends EscherRecord {
    static final int TYPE = 0x041D;

    LongValueAtom() {
        getHeader().setType(TYPE);
    }

    private long value;

    @Override
    protected void readBody(BinaryReader reader) {
        value = reader.readUInt32();
    }

    @Override
    public void writeBody(BinaryWriter writer) {
        // The cast keeps only the low 32 bits, so 0xFFFFFFFF is written as int -1, which is the
        // same four bytes.
        writer.writeInt((int) value);
    }

    @Override
    public int getSize() {
        return 4;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
