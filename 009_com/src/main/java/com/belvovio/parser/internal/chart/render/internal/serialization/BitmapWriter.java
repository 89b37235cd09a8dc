/*
 * Writes a bitmap record body: an unsigned object id, a signed 32-bit format value, the source
 * rectangle, then the target rectangle.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.BitmapRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.CompactRectWriter;
import com.belvovio.parser.internal.chart.render.internal.structs.RectFWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class BitmapWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        BitmapRecord bitmap = (BitmapRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // The mask turns a negative id into its unsigned 32-bit value held in a long.
        binaryWriter.writeUInt32(bitmap.getObjectId() & 0xffffffffL);
        binaryWriter.writeInt32(bitmap.getFormat());
        (new RectFWriter()).write(bitmap.getSourceRect(), binaryWriter);
        // Only the target rectangle switches to the compact encoding when the record is
        // compressed.
        if (bitmap.isCompressed()) {
            (new CompactRectWriter()).write(bitmap.getTargetRect(), binaryWriter);
        } else {
            (new RectFWriter()).write(bitmap.getTargetRect(), binaryWriter);
        }
    }
}
