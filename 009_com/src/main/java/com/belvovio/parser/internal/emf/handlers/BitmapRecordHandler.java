/*
 * Converts a bitmap-bearing metafile record to and from an ExtendedTextRecord. After the 8-byte
 * header, read() takes bounds, seven 4-byte values, a pen, a color and one more value. It then
 * reads four offset/size values and two extents, and DibRecord uses those offsets with the record
 * start and size to read the bitmap into the palette. write() repeats the fields in the same
 * order, computes the four layout values with DibRecord.computeLayout and appends the bitmap with
 * DibRecord.writeRecord.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.ExtendedTextRecord;
import com.belvovio.parser.internal.imaging.drawing.graphics.metafile.pens.PenIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.DibRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class BitmapRecordHandler extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        // start of the record, including its 8-byte header
        long startPosition = reader.getBaseStream().getPosition() - 8l;
        // The typed record wraps the generic one from r[0] and is put back into r[0] at the end,
        // so the caller receives it through the same array.
        ExtendedTextRecord nativeRecord = new ExtendedTextRecord(r[0]);
        nativeRecord.copyBoundsTo(RectangleIo.readRectangle(reader));
        nativeRecord.setLeft(reader.readInt32());
        nativeRecord.setTop(reader.readInt32());
        nativeRecord.setWidth(reader.readInt32());
        nativeRecord.setHeight(reader.readInt32());
        nativeRecord.setFlags(reader.readInt32());
        nativeRecord.setX(reader.readInt32());
        nativeRecord.setY(reader.readInt32());
        // Pen and color go through PenIo and ColorIo, so those helpers set their byte width;
        // write() uses the same helpers at the same point, which keeps every later field aligned.
        nativeRecord.setPen(PenIo.readPen(reader));
        nativeRecord.setCx(ColorIo.readColor(reader));
        nativeRecord.setCy(reader.readInt32());
        // These are used only to locate the bitmap; write() derives fresh values from the palette
        // instead of storing these.
        int bmiOffset = reader.readInt32();
        int bmiSize = reader.readInt32();
        int bitsOffset = reader.readInt32();
        int bitsSize = reader.readInt32();
        nativeRecord.setExtentX(reader.readInt32());
        nativeRecord.setExtentY(reader.readInt32());
        DibRecord dib = new DibRecord(startPosition, nativeRecord.getSize(), bmiOffset, bmiSize, bitsOffset, bitsSize);
        nativeRecord.setPalette(dib.readRecord(reader));
        r[0] = nativeRecord;
        return result;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        // r must be the ExtendedTextRecord type that read() created.
        ExtendedTextRecord nativeRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<ExtendedTextRecord>CastTo(r, ExtendedTextRecord.class);
        RectangleIo.writeRectangle(writer, nativeRecord.getBounds());
        writer.writeInt32(nativeRecord.getLeft());
        writer.writeInt32(nativeRecord.getTop());
        writer.writeInt32(nativeRecord.getWidth());
        writer.writeInt32(nativeRecord.getHeight());
        writer.writeInt32(nativeRecord.getFlags());
        writer.writeInt32(nativeRecord.getX());
        writer.writeInt32(nativeRecord.getY());
        PenIo.writePen(writer, nativeRecord.getPen());
        ColorIo.writeColor(writer, nativeRecord.getCx());
        writer.writeInt32(nativeRecord.getCy());
        // Adds 8 for the record header and 24 for the six 4-byte fields still to come before the
        // bitmap (four layout values and the two extents); at stream position 80 this gives 8 + 80
        // + 24 = 112.
        int headerSize = (8 + (int) writer.getBaseStream().getPosition()) + 6 * 4;
        int biSize, paletteSize, biBitCount, biCompression;
        int[] tempVar = new int[1];
        int[] tempVar2 = new int[1];
        int[] tempVar3 = new int[1];
        int[] tempVar4 = new int[1];
        // computeLayout fills the one-element arrays as out-parameters, and the values are taken
        // from index 0.
        DibRecord.computeLayout(headerSize, nativeRecord.getPalette(), tempVar, tempVar2, tempVar3, tempVar4);
        biSize = tempVar[0];
        paletteSize = tempVar2[0];
        biBitCount = tempVar3[0];
        biCompression = tempVar4[0];
        // These are written in the slots that read() takes as bmiOffset, bmiSize, bitsOffset and
        // bitsSize.
        writer.writeInt32(biSize);
        writer.writeInt32(paletteSize);
        writer.writeInt32(biBitCount);
        writer.writeInt32(biCompression);
        writer.writeInt32(nativeRecord.getExtentX());
        writer.writeInt32(nativeRecord.getExtentY());
        DibRecord.writeRecord(writer, nativeRecord.getPalette(), biSize, biBitCount);
    }
}
