/*
 * Reads and writes a FillRecord whose body holds a rectangle, seven 32-bit fields, a RectCodec
 * rectangle, a color and a length, followed by four offset and size values that locate data read
 * by DibRecord. Reading passes the record's start position, its size and these values to
 * DibRecord. Writing asks DibRecord.computeLayout for the values, writes them, then writes the
 * data.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.FillRecord;
import com.belvovio.parser.internal.core.graphics.imaging.impl.codecs.RectCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.DibRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class StretchDibCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        // The 8-byte record header has already been consumed.
        long recordStart = reader.getBaseStream().getPosition() - 8L;
        FillRecord record = new FillRecord(records[0]);
        record.copyPointsTo(RectangleIo.readRectangle(reader));
        record.setLeft(reader.readInt32());
        record.setTop(reader.readInt32());
        record.setRight(reader.readInt32());
        record.setBottom(reader.readInt32());
        record.setFlags(reader.readInt32());
        record.setCount(reader.readInt32());
        record.setIndex(reader.readInt32());
        record.setBrush(RectCodec.readRect(reader));
        record.setOffset(ColorIo.readColor(reader));
        record.setLength(reader.readInt32());
        // These four values are not stored on the record; they only locate the bitmap header and
        // bits, and write recomputes them.
        int headerOffset = reader.readInt32();
        int headerSize = reader.readInt32();
        int bitsOffset = reader.readInt32();
        int bitsSize = reader.readInt32();
        DibRecord dib = new DibRecord(recordStart, record.getSize(), headerOffset, headerSize, bitsOffset, bitsSize);
        // DibRecord reads using the record start and size together with the offsets, and the
        // result becomes the record's palette.
        record.setPalette(dib.readRecord(reader));
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        FillRecord record = TypeHelper.CastTo(source, FillRecord.class);
        RectangleIo.writeRectangle(writer, record.getPoints());
        writer.writeInt32(record.getLeft());
        writer.writeInt32(record.getTop());
        writer.writeInt32(record.getRight());
        writer.writeInt32(record.getBottom());
        writer.writeInt32(record.getFlags());
        writer.writeInt32(record.getCount());
        writer.writeInt32(record.getIndex());
        RectCodec.writeRect(writer, record.getBrush());
        ColorIo.writeColor(writer, record.getOffset());
        writer.writeInt32(record.getLength());
        // The four layout values start at 0 and are replaced by computeLayout below.
        byte initialHeaderOffset = 0;
        byte initialHeaderSize = 0;
        int initialBitsOffset = 0;
        int initialBitsSize = 0;
        // Offset from the record start past the header and the four offset/size fields below.
        int bitmapStart = 8 + (int) writer.getBaseStream().getPosition() + 16;
        int headerOffset = initialHeaderOffset;
        int headerSize = initialHeaderSize;
        int bitsOffset = initialBitsOffset;
        int bitsSize = initialBitsSize;
        // Single-element arrays act as out parameters, letting computeLayout hand back four ints
        // through Java's pass-by-value calls.
        int[] headerOffsetRef = new int[]{headerOffset};
        int[] headerSizeRef = new int[]{headerSize};
        int[] bitsOffsetRef = new int[]{bitsOffset};
        int[] bitsSizeRef = new int[]{bitsSize};
        DibRecord.computeLayout(bitmapStart, record.getPalette(), headerOffsetRef, headerSizeRef, bitsOffsetRef, bitsSizeRef);
        headerOffset = headerOffsetRef[0];
        headerSize = headerSizeRef[0];
        bitsOffset = bitsOffsetRef[0];
        bitsSize = bitsSizeRef[0];
        int writtenHeaderOffset = headerOffset;
        int writtenHeaderSize = headerSize;
        int writtenBitsOffset = bitsOffset;
        int writtenBitsSize = bitsSize;
        // The offsets go out before the data, in the order read expects, and writeRecord gets the
        // same header and bits offsets so the data lands where these fields point.
        writer.writeInt32(writtenHeaderOffset);
        writer.writeInt32(writtenHeaderSize);
        writer.writeInt32(writtenBitsOffset);
        writer.writeInt32(writtenBitsSize);
        DibRecord.writeRecord(writer, record.getPalette(), writtenHeaderOffset, writtenBitsOffset);
    }
}
