/*
 * Reads and writes a record body of bounds, a 32-bit count and a blob decoded by BlobCodec, held
 * on an ImageRecord2. Writing first serializes the blob into a memory buffer, stores its byte
 * count in the index field, and then emits bounds, count and bytes in the same order that reading
 * expects.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ImageRecord2;
import com.belvovio.parser.internal.core.graphics.imaging.impl.codecs.BlobCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.io2.MemoryStream;

public class CompressedBlobCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        ImageRecord2 record = new ImageRecord2(records[0]);
        record.copyBoundsTo(RectangleIo.readRectangle(reader));
        record.setIndex(reader.readInt32());
        // The index read just before is the blob's byte count, because write stores blob.length in
        // that field.
        record.setImage(BlobCodec.readBlob(reader, record.getIndex()));
        records[0] = record;
        return true;
    }

    @Override
    public void write(EmfRecord source, BinaryWriter writer, Mode mode) {
        ImageRecord2 record = TypeHelper.CastTo(source, ImageRecord2.class);
        MemoryStream buffer = new MemoryStream();

        // The blob is serialized first so its length can be written ahead of it.
        byte[] blob;
        try {
            BinaryWriter blobWriter = new BinaryWriter(buffer);

            try {
                BlobCodec.writeBlob(blobWriter, record.getImage());
                // Flushing before toArray makes sure bytes still held by the writer reach the
                // buffer.
                blobWriter.flush();
                blob = buffer.toArray();
            } finally {
                blobWriter.dispose();
            }
        } finally {
            buffer.dispose();
        }

        // This overwrites the source record's index, so writing changes the record passed in; an
        // empty blob gives 0.
        record.setIndex(blob.length);
        RectangleIo.writeRectangle(writer, record.getBounds());
        writer.writeInt32(record.getIndex());
        writer.writeBytes(blob, 0, blob.length);
    }
}
