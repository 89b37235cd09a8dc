/*
 * Reads and writes a text record as a TextRecord3. read() takes three 4-byte values, then a height
 * whose bits 0x100 and 0x200 steer the rest, then flags and two floats. It then reads optional
 * bounds and a string whose byte length comes from the width field, checked against the bytes left
 * in the record. write() emits the same fields, applies the same two bit tests to getHeight() and
 * writes the encoded text.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.TextRecord3;
import com.belvovio.parser.internal.imaging.drawing.graphics.metafile.text.Encodings;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class TextRecordHandler extends com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler {
    @Override
    public boolean read(com.belvovio.parser.internal.emf.records.EmfRecord[] r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader reader, com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable table) {
        boolean result = true;
        // start of the record, including its 8-byte header
        long startPosition = reader.getBaseStream().getPosition() - 8l;
        TextRecord3 nativeRecord = new TextRecord3(r[0]);
        nativeRecord.setX(reader.readInt32());
        nativeRecord.setY(reader.readInt32());
        nativeRecord.setWidth(reader.readInt32());
        // The height is kept in a local because its bits decide both the bounds step and the text
        // width below.
        int height = reader.readInt32();
        nativeRecord.setHeight(height);
        nativeRecord.setFlags(reader.readInt32());
        nativeRecord.setScaleX(reader.readSingle());
        nativeRecord.setScaleY(reader.readSingle());
        // bounds are present only when bit 0x100 is clear
        if ((height & 0x100) != 0x100) {
            nativeRecord.copyBoundsTo(RectangleIo.readRectangle(reader));
        }

        // bit 0x200 selects one byte per character, otherwise two
        String text;
        // This is the number of bytes left in the record after the fixed fields; a record starting
        // at 100 with size 60 and read up to 140 leaves 20.
        long available = startPosition + nativeRecord.getSize() - reader.getBaseStream().getPosition();
        if ((height & 0x200) == 0x200) {
            byte[] bytesBuf = reader.readBytes(checkedLength((long) nativeRecord.getWidth(), available));
            // One-byte text is decoded with the ANSI encoding from Encodings.
            text = Encodings.getAnsiEncoding().convert(bytesBuf);
        } else {
            // The width is widened to long before doubling, so a large width cannot wrap around
            // int; with 20 bytes available, a width of 12 asks for 24 bytes and checkedLength
            // throws.
            byte[] bytesBuf = reader.readBytes(checkedLength(((long) nativeRecord.getWidth()) << 1, available));
            text = Encodings.getUnicodeEncoding().convert(bytesBuf);
        }

        nativeRecord.setText(text);
        r[0] = nativeRecord;
        return result;
    }

    /**
     * Returns byteCount as an int only when it lies between 0 and available, so a negative width
     * or one that runs past the record end raises IllegalStateException before any text bytes are
     * read.
     */
    private static int checkedLength(long byteCount, long available) {
        if (byteCount < 0 || byteCount > available) {
            throw new IllegalStateException("Text length does not fit in the record.");
        }
        return (int) byteCount;
    }

    @Override
    public void write(com.belvovio.parser.internal.emf.records.EmfRecord r, com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter writer, com.belvovio.parser.internal.c.a.i.t.geometry.Mode transform) {
        // r must be the TextRecord3 type that read() produced.
        TextRecord3 nativeRecord = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.<TextRecord3>CastTo(r, TextRecord3.class);
        writer.writeInt32(nativeRecord.getX());
        writer.writeInt32(nativeRecord.getY());
        writer.writeInt32(nativeRecord.getWidth());
        writer.writeInt32(nativeRecord.getHeight());
        writer.writeInt32(nativeRecord.getFlags());
        writer.writeSingle(nativeRecord.getScaleX());
        writer.writeSingle(nativeRecord.getScaleY());
        if ((nativeRecord.getHeight() & 0x100) != 0x100) {
            RectangleIo.writeRectangle(writer, nativeRecord.getBounds());
        }

        // No length is written with the text. Because read() takes exactly width bytes, or twice
        // that, the stored width must match the encoded text length for the record to read back.
        byte[] bytesBuf;
        if ((nativeRecord.getHeight() & 0x200) == 0x200) {
            bytesBuf = Encodings.getAnsiEncoding().convert(nativeRecord.getText());
        } else {
            bytesBuf = Encodings.getUnicodeEncoding().convert(nativeRecord.getText());
        }

        writer.writeBytes(bytesBuf);
    }
}
