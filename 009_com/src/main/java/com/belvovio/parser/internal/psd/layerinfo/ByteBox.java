/*
 * Fixed-size record holding one byte: writeBody emits the header and then a 4-byte body, with the
 * value first and three zero bytes after it.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class ByteBox extends SignedRecord {
    /**
     * Starts at -1 and has no setter in this class, so the byte written is always -1.
     */
    private byte value = -1;

    public final byte getValue() {
        return this.value;
    }

    @Override
    public int getSignature() {
        return 943868237;
    }

    @Override
    public int getId() {
        return 1766813793;
    }

    @Override
    public int getLength() {
        return 4;
    }

    @Override
    public void writeBody(OffsetStream stream, int index) {
        this.writeHeader(stream);
        byte[] bytes = new byte[4];
        bytes[0] = this.value;
        stream.write(bytes);
    }
}
