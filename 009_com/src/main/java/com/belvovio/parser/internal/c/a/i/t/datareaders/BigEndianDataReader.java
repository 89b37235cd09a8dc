package com.belvovio.parser.internal.c.a.i.t.datareaders;

import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.Stream;

public class BigEndianDataReader implements DataReader {
    private final Stream stream;

    public BigEndianDataReader(Stream stream) {
        this.stream = stream;
    }

    @Override
    public final byte readByte() {
        return (byte) stream.readByte();
    }

    @Override
    public final int readUInt16() {
        byte[] bytes = new byte[2];
        stream.read(bytes, 0, 2);
        return ((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF);
    }

    @Override
    public final int readInt32() {
        byte[] bytes = new byte[4];
        stream.read(bytes, 0, 4);
        return ((bytes[0] & 0xFF) << 24) + ((bytes[1] & 0xFF) << 16) + ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF);
    }

    @Override
    public final int decodeInt(byte[] b, int off) {
        int result;
        if (off == 2) {
            result = ((b[2] & 0xFF) << 8) + (b[3] & 0xFF);
        } else {
            result = ((b[0] & 0xFF) << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + (b[3] & 0xFF);
        }
        return result;
    }

    @Override
    public final String readString(int count) {
        byte[] bytes = new byte[count];
        stream.read(bytes, 0, count);
        return StringHelper.replaceString(EncodingProvider.getEncoding().getString(bytes, 0, bytes.length), "\u0000", StringHelper.empty);
    }

    @Override
    public final byte[] readBytes(int count) {
        if ((count & 1) != 0) {
            readString(count); // skip odd-length data
            return null;
        }

        int wordCount = count / 2;
        byte[] bytes = new byte[wordCount];

        for (int index = 0; index < wordCount; index++) {
            bytes[index] = (byte) (readUInt16() >> 8);
        }

        return bytes;
    }
}
