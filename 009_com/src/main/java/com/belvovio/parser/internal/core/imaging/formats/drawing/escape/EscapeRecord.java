/*
 * Holds one escape record as a signed 16-bit function code plus a length-prefixed byte payload.
 * read decodes it from a metafile byte array, write encodes it back in the same layout, and
 * getSize reports the aligned length of that layout.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.escape;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.codec.ByteCodec;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.BaseRecord;

import java.io.IOException;

public final class EscapeRecord extends BaseRecord {
    short escapeFunction;
    byte[] data;

    @Override
    public void read(byte[] metaStream, int recordOFfset, int recordSize) throws FormatException2, IOException {
        int offset = recordOFfset;
        escapeFunction = ByteCodec.readShort(metaStream, offset);
        offset += 2;
        int byteCount = ByteCodec.readUnsignedShort(metaStream, offset);
        offset += 2;
        data = new byte[byteCount];
        for (int i = 0; i < data.length; i++) {
            data[i] = metaStream[offset];
            offset += 1;
        }
    }

    @Override
    public int getType() {
        return 1574;
    }

    @Override
    public int getSize() {
        // Four header bytes plus the payload are passed through ByteCodec.alignedSize; for
        // example, a 5-byte payload gives alignedSize(9).
        return ByteCodec.alignedSize(4 + data.length);
    }

    @Override
    public int write(byte[] metaStream, int offset) {
        int result = offset;
        ByteCodec.writeShort(metaStream, result, escapeFunction);
        result += 2;

        // The length is written as a short and read back as unsigned, so counts up to 65535 come
        // back unchanged.
        ByteCodec.writeShort(metaStream, result, (short) data.length);
        result += 2;

        System.arraycopy(data, 0, metaStream, result, data.length);
        result += data.length;

        return ByteCodec.alignedSize(result);
    }

    public short getEscapeFunction() {
        return escapeFunction;
    }

    public byte[] getData() {
        return data;
    }
}
