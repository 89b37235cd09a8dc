/*
 * Reads and writes a record made of a bounding rectangle, two 32-bit integers and a serialized
 * brush blob, through a RectangleRecord. On read, the first integer is the size argument for
 * BlobCodec.readBlob. On write, the brush is first serialized into a memory buffer and that
 * integer is replaced by the buffer's length, so the size written matches the bytes that follow.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.RectangleRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.BlobCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.io2.MemoryStream;

public class DibRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        RectangleRecord rectRecord = new RectangleRecord(storage[0]);
        rectRecord.writeTo(RectangleIo.readRectangle(binaryReader));
        rectRecord.setX(binaryReader.readInt32());
        rectRecord.setY(binaryReader.readInt32());
        rectRecord.setBrush(BlobCodec.readBlob(binaryReader, rectRecord.getX()));

        storage[0] = rectRecord;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        RectangleRecord rectRecord = TypeHelper.cast(record, RectangleRecord.class);
        // Serialize the brush first so that its size can be written ahead of it.
        MemoryStream memoryStream = new MemoryStream();
        byte[] bytes;
        try {
            BinaryWriter binaryWriter1 = new BinaryWriter(memoryStream);
            try {
                // No null or empty check is made here; whatever writeBlob emits for the brush is
                // counted and written.
                BlobCodec.writeBlob(binaryWriter1, rectRecord.getBrush());
                binaryWriter1.flush();
                bytes = memoryStream.toArray();
            } finally {
                binaryWriter1.dispose();
            }
        } finally {
            memoryStream.dispose();
        }
        // This also updates X on the caller's record; for example, a 12-byte blob makes X 12.
        rectRecord.setX(bytes.length);
        RectangleIo.writeRectangle(binaryWriter, rectRecord.getBounds());
        binaryWriter.writeInt32(rectRecord.getX());
        binaryWriter.writeInt32(rectRecord.getY());
        // The buffer goes after the rectangle, X and Y, in the order read consumes them.
        binaryWriter.writeBytes(bytes, 0, bytes.length);
    }
}
