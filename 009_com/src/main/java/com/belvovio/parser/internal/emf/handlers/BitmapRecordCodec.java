/*
 * Decodes and encodes a record made of two 32-bit integers followed by a serialized brush blob,
 * held in a TextRecord. read puts the typed record back into storage[0] and passes the first
 * integer to BlobCodec.readBlob as its size argument. write recomputes that integer from the
 * brush's serialized size before emitting it, so the size on output matches the bytes that follow.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.TextRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.BlobCodec;
import com.belvovio.parser.internal.io2.MemoryStream;

public class BitmapRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        // Built from the generic record in storage[0]; the caller gets the typed record back
        // through the same array slot.
        TextRecord textRecord = new TextRecord(storage[0]);
        textRecord.setX(binaryReader.readInt32());
        textRecord.setY(binaryReader.readInt32());
        // X must be read before the blob, because X is the size argument given to the blob reader.
        textRecord.setBrush(BlobCodec.readBlob(binaryReader, textRecord.getX()));

        storage[0] = textRecord;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        TextRecord textRecord = TypeHelper.cast(record, TextRecord.class);
        byte[] bytes = null;
        // Serialize the brush first so that its size can be written ahead of it.
        if (textRecord.getBrush() != null &&  textRecord.getBrush().getData() != null && textRecord.getBrush().getData().length > 0) {
            MemoryStream memoryStream = new MemoryStream();
            try {
                BinaryWriter binaryWriter1 = new BinaryWriter(memoryStream);
                try {
                    BlobCodec.writeBlob(binaryWriter1, textRecord.getBrush());
                    binaryWriter1.flush();
                    bytes = memoryStream.toArray();
                } finally {
                    binaryWriter1.dispose();
                }
            } finally {
                memoryStream.dispose();
            }
            // This overwrites X on the caller's record; for example, a brush that serializes to 24
            // bytes makes X 24, and write then emits 24.
            textRecord.setX(bytes.length);
        }
        binaryWriter.writeInt32(textRecord.getX());
        binaryWriter.writeInt32(textRecord.getY());
        // With no brush or empty brush data, the stored X is written unchanged and no blob bytes
        // follow.
        if (bytes != null) {
            binaryWriter.writeBytes(bytes, 0, bytes.length);
        }
    }
}
