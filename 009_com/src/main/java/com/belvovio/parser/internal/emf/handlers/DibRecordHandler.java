/*
 * Converts a DibBitsRecord between its object form and a fixed run of header fields followed by
 * bitmap data, with DibRecord handling the bitmap bytes. Reading pulls the fixed fields, keeps the
 * four palette and image offset and size values only as locals, and gives them to DibRecord along
 * with the record's start position and size so it can find the bitmap. Writing mirrors the read
 * order field for field, asks DibRecord.computeLayout for fresh offsets based on the current
 * stream position, and writes those offsets before the bitmap that uses them.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.DibRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.components.graphics.imaging.fileformats.emf.emf.records.DibBitsRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;

/// 
/// Handles reading and writing <see cref="DibBitsRecord"/> records.
/// 
public class DibRecordHandler extends HeaderHandler
{
    /// 
    /// Reads record.
    /// 
    /// <param name="record">A record object already partially read.</param>
    /// <param name="reader">A <see cref="BinaryReader"/> object to read record from.</param>
    /// <param name="objectTable">An <see cref="ObjectTable"/> object; not used by this handler.</param>
    /// <returns>
    /// Always <b>true</b>.
    /// </returns>
    @Override
    public boolean read(EmfRecord[] record, BinaryReader reader, ObjectTable objectTable)
    {
        // The start is taken 8 bytes before the current position; the write side adds the same 8
        // back when it computes offsets, so offsets stay measured from one shared base in both
        // directions.
        long payloadStart = reader.getBaseStream().getPosition() - 8L;

        DibBitsRecord record2 = new DibBitsRecord(record[0]);
        record2.setBounds(RectangleIo.readRectangle(reader));
        record2.setDestX(reader.readInt32());
        record2.setDestY(reader.readInt32());
        record2.setSourceX(reader.readInt32());
        record2.setSourceY(reader.readInt32());
        record2.setSourceWidth(reader.readInt32());
        record2.setSourceHeight(reader.readInt32());

        // These four values are not kept on the record; they only locate the bitmap here and are
        // computed again on write.
        final int paletteOffset = reader.readInt32();
        final int paletteSize = reader.readInt32();
        final int imageOffset = reader.readInt32();
        final int imageSize = reader.readInt32();

        record2.setUsage(reader.readInt32());
        record2.setRasterOperation(reader.readInt32());

        // The record size from the partially read record is passed along with the offsets, so
        // DibRecord gets both the start and the size of the record.
        DibRecord dibRecord = new DibRecord(payloadStart, record2.getSize(), paletteOffset, paletteSize, imageOffset, imageSize);
        record2.setBitmap(dibRecord.readRecord(reader));
        record[0] = record2;
        return true;
    }

    /// 
    /// Writes record.
    /// 
    /// <param name="record">The record to write.</param>
    /// <param name="writer">A <see cref="BinaryWriter"/> object to write record to.</param>
    /// <param name="mode">A <see cref="Mode"/> object.</param>
    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode mode)
    {
        DibBitsRecord dibRecord = TypeHelper.CastTo(record, DibBitsRecord.class);
        RectangleIo.writeRectangle(writer, dibRecord.getBounds());
        writer.writeInt32(dibRecord.getDestX());
        writer.writeInt32(dibRecord.getDestY());
        writer.writeInt32(dibRecord.getSourceX());
        writer.writeInt32(dibRecord.getSourceY());
        writer.writeInt32(dibRecord.getSourceWidth());
        writer.writeInt32(dibRecord.getSourceHeight());

        int paletteOffset = 0, paletteSize = 0, imageOffset = 0, imageSize = 0;
        // The 24 covers the six ints still to be written after this point (four offsets and sizes,
        // usage, raster operation); for example, a position of 40 gives 8 + 40 + 24 = 72.
        int payloadOffset = 8 + (int)writer.getBaseStream().getPosition() + 24;

        // Single-element arrays act as out-parameters for computeLayout, and their results are
        // copied back into the locals below.
        int[] refPaletteOffset = new int[] { paletteOffset };
        int[] refPaletteSize = new int[] { paletteSize };
        int[] refImageOffset = new int[] { imageOffset };
        int[] refImageSize = new int[] { imageSize };
        DibRecord.computeLayout(payloadOffset, dibRecord.getBitmap(), refPaletteOffset, refPaletteSize, refImageOffset, refImageSize);
        paletteOffset = refPaletteOffset[0];
        paletteSize = refPaletteSize[0];
        imageOffset = refImageOffset[0];
        imageSize = refImageSize[0];

        writer.writeInt32(paletteOffset);
        writer.writeInt32(paletteSize);
        writer.writeInt32(imageOffset);
        writer.writeInt32(imageSize);
        writer.writeInt32(dibRecord.getUsage());
        writer.writeInt32(dibRecord.getRasterOperation());

        // The bitmap must follow the six ints just written and use the same offsets, so a reader
        // finds the data where the header says it is.
        DibRecord.writeRecord(writer, dibRecord.getBitmap(), paletteOffset, imageOffset);
    }
}
