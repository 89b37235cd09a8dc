/*
 * Copies header fields from an ImageHeader, with compression and filter fixed to 0, and serializes
 * them into a 17-byte block. The no-argument constructor leaves every field zero.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.drawing2.ByteOrderConverter;
import com.belvovio.parser.internal.image.png.ImageHeader;

public class MetaRecord extends Record {
    private byte bitDepth;
    private int colorType;
    private byte compressionMethod;
    private byte filterMethod;
    private long dataLength;
    private byte alphaFlag;
    private long stride;

    public MetaRecord(ImageHeader header) {
        bitDepth = header.getBitDepth();
        colorType = header.getColorType();
        compressionMethod = 0;
        filterMethod = 0;
        dataLength = header.getDataLength();
        stride = header.getStride();
        alphaFlag = header.getAlphaFlag();
    }

    public MetaRecord() {
    }

    @Override
    protected byte[] toBytes() {
        // Layout: tag at 0-3, stride at 4-7, data length at 8-11, then one byte each at 12-16 for
        // bit depth, colour type, compression, filter and alpha flag, so the written length is 13.
        byte[] data = new byte[17];
        int header = 0x49484452;
        ByteOrderConverter.writeLong(header, data, 0);
        ByteOrderConverter.writeLong(stride, data, 4);
        ByteOrderConverter.writeLong(dataLength, data, 8);
        data[12] = bitDepth;
        // The cast keeps only the low 8 bits of colorType.
        data[13] = (byte) colorType;
        data[14] = compressionMethod;
        data[15] = filterMethod;
        data[16] = alphaFlag;
        return data;
    }
}
