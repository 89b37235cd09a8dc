/*
 * A keyed block that stores raw bytes behind a four-byte type code and a four-byte length prefix.
 * When no data is set, the same prefix is written holding zero, so getSize and writeContent agree
 * in both cases.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;

public final class ByteArrayTag extends KeyedBlock {

    private byte[] data;

    public byte[] getData() {
        return this.data;
    }

    @Override
    public int getSize() {
        // The four length bytes are always counted. Example: 10 bytes of data give getTotalSize()
        // + 14, and null data gives getTotalSize() + 4.
        int size = getTotalSize() + 4;

        if (getData() != null)
            size += getData().length;

        return size;
    }

    @Override
    protected void writeContent(OffsetStream stream) {
        stream.write(ByteConverter.intToBytes(1952740449));//tdta

        if (getData() != null) {
            stream.write(ByteConverter.intToBytes(getData().length));
            stream.write(getData());
        } else {
            // Four zero bytes encode a length of 0, which keeps the output the same size as
            // getSize reports for null data.
            byte[] zero = new byte[4];
            stream.write(zero);
        }
    }
}
