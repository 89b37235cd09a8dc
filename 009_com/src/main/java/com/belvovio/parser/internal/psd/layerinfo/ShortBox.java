/*
 * Record holding one short value, written after the header as a fixed 8-byte body.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.engine.platform.formats.binary.BinaryConverter;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class ShortBox extends SignedRecord {
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private short value = 0;

    public ShortBox() {
    }

    public ShortBox(short value) {
        this.value = value;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public int getId() {
        return 1818455154;
    }

    @Override
    public int getLength() {
        return 8;
    }

    @Override
    public void writeBody(OffsetStream stream, int index) {
        this.writeHeader(stream);
        // The short is written at offset 0 of a fresh zeroed 8-byte buffer. The remaining bytes
        // stay zero, so the body matches the 8 reported by getLength.
        byte[] bytes = new byte[8];
        short x = this.value;
        BinaryConverter.INSTANCE.writeShort(x, bytes, 0);
        stream.write(bytes);
    }
}
