/*
 * Writes an opaque byte array after the header, unchanged. The reported length is that array's
 * size, or 0 when no array is held.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class RawDataBlock extends SignedRecord {
    private byte[] data;

    public RawDataBlock() {
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1417180210; // "Txt2"
    }

    @Override
    public int getLength() {
        int length = 0;
        if (data != null) {
            length = data.length;
        }
        return length;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        // Bytes go out exactly as stored with no padding, so the body length equals getLength.
        stream.write(data);
    }
}
