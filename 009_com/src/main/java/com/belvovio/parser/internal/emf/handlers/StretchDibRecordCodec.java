/*
 * Reads and writes a record made of a bounding rectangle, four 32-bit integers and a serialized
 * brush blob, through a BitmapRecord. On read, the first integer is the size argument for
 * BlobCodec.readBlob. On write, the fields are copied into a fresh BitmapRecord and the brush is
 * serialized into a memory buffer. The copy's first integer is set to the buffer length before
 * everything is emitted, so the caller's record keeps its own X.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.BitmapRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.BlobCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.io2.MemoryStream;

public class StretchDibRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {

        BitmapRecord bitmapRecord = new BitmapRecord(storage[0]);
        bitmapRecord.writeTo(RectangleIo.readRectangle(binaryReader));
        bitmapRecord.setX(binaryReader.readInt32());
        bitmapRecord.setY(binaryReader.readInt32());
        bitmapRecord.setWidth(binaryReader.readInt32());
        bitmapRecord.setHeight(binaryReader.readInt32());
        bitmapRecord.setBrush(BlobCodec.readBlob(binaryReader, bitmapRecord.getX()));
        storage[0] = bitmapRecord;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        // Work on a copy so the size update does not touch the given record.
        BitmapRecord bmRecord = new BitmapRecord(record);
        // This is a plain cast, so a record of any other type fails here with ClassCastException.
        BitmapRecord sourceRecord = (BitmapRecord) record;
        bmRecord.writeTo(sourceRecord.getBounds());
        bmRecord.setX(sourceRecord.getX());
        bmRecord.setY(sourceRecord.getY());
        bmRecord.setWidth(sourceRecord.getWidth());
        bmRecord.setHeight(sourceRecord.getHeight());
        bmRecord.setBrush(sourceRecord.getBrush());
        MemoryStream memoryStream = new MemoryStream();
        byte[] brush;
        try {
            BinaryWriter binaryWriter1 = new BinaryWriter(memoryStream);
            try {
                BlobCodec.writeBlob(binaryWriter1, bmRecord.getBrush());
                binaryWriter1.flush();
                brush = memoryStream.toArray();
            } finally {
                binaryWriter1.dispose();
            }
        } finally {
            memoryStream.dispose();
        }
        // Only the copy changes; for example, a 40-byte blob writes 40 as X even if the source
        // held a different value.
        bmRecord.setX(brush.length);
        RectangleIo.writeRectangle(binaryWriter, bmRecord.getBounds());
        binaryWriter.writeInt32(bmRecord.getX());
        binaryWriter.writeInt32(bmRecord.getY());
        binaryWriter.writeInt32(bmRecord.getWidth());
        binaryWriter.writeInt32(bmRecord.getHeight());
        // The blob bytes come last, after the rectangle and the four integers, as read expects.
        binaryWriter.writeBytes(brush, 0, brush.length);
    }
}
