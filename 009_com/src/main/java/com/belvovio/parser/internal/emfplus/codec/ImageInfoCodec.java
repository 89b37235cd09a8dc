/*
 * Reads and writes an image info record: a header, fourteen fixed fields, then a variable range
 * list whose sizes come from two of those fields. Field order in writeRecord mirrors readRecord
 * exactly, so any change to one must be made to the other.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.core.common.buffers.ShortConverter;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusImageInfo;

/**
 * EmfPlusImageInfo record codec.
 */
public final class ImageInfoCodec {
    public static EmfPlusImageInfo readRecord(BinaryReader reader) {
        EmfPlusImageInfo imageInfo = new EmfPlusImageInfo();
        imageInfo.setHeader(HeaderCodec.readHeader(reader));
        imageInfo.setVersion(reader.readInt32());
        // Format and kind are read as full 32-bit ints and passed through ShortConverter.of;
        // writeRecord writes them back as 32-bit ints.
        imageInfo.setFormat(ShortConverter.of(reader.readInt32()));
        imageInfo.setWidth(reader.readInt32());
        imageInfo.setHeight(reader.readInt32());
        imageInfo.setStride(reader.readInt32());
        imageInfo.setKind(ShortConverter.of(reader.readInt32()));
        imageInfo.setScaleX(reader.readSingle());
        imageInfo.setFlags(reader.readInt32());
        imageInfo.setScaleY(reader.readSingle());
        imageInfo.setOriginX(reader.readSingle());
        imageInfo.setTracking(reader.readSingle());
        imageInfo.setExtra(reader.readInt32());
        imageInfo.setFloatCount(reader.readInt32());
        // floatCount and rangeCount must be set before the range list is read, since
        // RangeListCodec sizes its arrays from these counts on the record itself.
        imageInfo.setRangeCount(reader.readInt32());
        imageInfo.setRanges(RangeListCodec.readRanges(imageInfo, reader));
        return imageInfo;
    }

    public static void writeRecord(EmfPlusImageInfo record, BinaryWriter writer) {
        HeaderCodec.writeHeader(record.getHeader(), writer);
        // The version is narrowed to int, so it is written as 4 bytes like the other int fields.
        writer.writeInt32((int) record.getVersion());
        writer.writeInt32(record.getFormat());
        writer.writeInt32(record.getWidth());
        writer.writeInt32(record.getHeight());
        writer.writeInt32(record.getStride());
        writer.writeInt32(record.getKind());
        writer.writeSingle(record.getScaleX());
        writer.writeInt32(record.getFlags());
        writer.writeSingle(record.getScaleY());
        writer.writeSingle(record.getOriginX());
        writer.writeSingle(record.getTracking());
        writer.writeInt32(record.getExtra());
        writer.writeInt32(record.getFloatCount());
        writer.writeInt32(record.getRangeCount());

        // Ranges are written using the record's own counts, not the array lengths, so those counts
        // must agree with the stored arrays.
        RangeListCodec.writeRanges(record.getRanges(), record, writer);
    }
}
