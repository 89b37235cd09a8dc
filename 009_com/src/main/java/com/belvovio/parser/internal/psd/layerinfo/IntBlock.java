/*
 * Holds an int that is encoded to bytes at construction and writes those bytes after the header.
 * getValue decodes them from offset 0, and the reported length is the encoded array's length, so
 * header and body agree on size.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.annotation.appearance.SignedRecord;

public class IntBlock extends SignedRecord {
    private byte[] encoded;

    public IntBlock(int value) {
        // Encoding happens once. With no setter, the value is fixed for the instance's lifetime.
        encoded = ByteConverter.intToBytes(value);
    }

    public final int getValue() {
        return ByteConverter.bytesToInt(this.encoded, 0);
    }

    @Override
    public int getSignature() {
        return 943868237; // "8BIM"
    }

    @Override
    public int getId() {
        return 1819896164; // "lyid"
    }

    @Override
    public int getLength() {
        int encodedLength = 0;
        if (encoded != null) {
            encodedLength += encoded.length;
        }

        return encodedLength;
    }

    @Override
    public void writeBody(OffsetStream stream, int depth) {
        writeHeader(stream);
        stream.write(encoded);
    }
}
