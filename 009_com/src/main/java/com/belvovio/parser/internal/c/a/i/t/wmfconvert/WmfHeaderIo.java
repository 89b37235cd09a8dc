/*
 * Reads and writes a WmfHeader as a run of 32-bit fields, with a transform block between the
 * height and width in millimetres, followed by a description in the ANSI encoding. writeHeader
 * emits the fields in the same order that readHeader consumes them.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfHeader;

public final class WmfHeaderIo {

    public static WmfHeader readHeader(BinaryReader reader) {
        // start is taken 8 bytes before the header. The len computed below therefore counts those
        // 8 bytes plus every byte the field reads consumed, and that many further bytes are read
        // as the description.
        final long start = reader.getStream().getPosition() - 8;
        WmfHeader res = new WmfHeader();
        res.setSignature(reader.readInt32());
        res.setVersion(reader.readInt32());
        res.setColorSpaceType(reader.readInt32());
        res.setHeightMm(reader.readInt32());
        res.setPalette(TransformIo.readTransform(reader));
        res.setWidthMm(reader.readInt32());
        res.setHeight(reader.readInt32());
        res.setWidth(reader.readInt32());
        final int len = (int) (reader.getStream().getPosition() - start);
        if (len > 0) {
            final byte[] data = reader.readBytes(len);
            res.setDescription(EncodingProvider.getAnsi().getString(data));
        }
        return res;
    }

    public static void writeHeader(BinaryWriter writer, WmfHeader header) {
        writer.writeInt32(header.getSignature());
        writer.writeInt32(header.getVersion());
        writer.writeInt32(header.getColorSpaceType());
        writer.writeInt32(header.getHeightMm());
        TransformIo.writeTransform(writer, header.getPalette());
        writer.writeInt32(header.getWidthMm());
        writer.writeInt32(header.getHeight());
        writer.writeInt32(header.getWidth());
        byte[] name = EncodingProvider.getAnsi().getBytes(header.getDescription());
        // Description bytes are written only when the encoder returns an array.
        if (name != null) {
            writer.writeBytes(name, 0, name.length);
        }
    }

}
