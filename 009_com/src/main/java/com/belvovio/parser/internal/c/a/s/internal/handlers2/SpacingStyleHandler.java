/*
 * Decodes record[0] into a DrawStringRecord. It reads a layout rectangle as four singles, an
 * origin as two doubles, an unsigned 32-bit count, two spacing singles and an image, plus a bitmap
 * when the record tests compressed. The reads run strictly in this sequence, so inserting or
 * reordering one shifts every later field.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers2;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.DrawStringRecord;
import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.c.a.s.internal.gl.DeviceIndependentBitmap;
import com.belvovio.parser.internal.c.a.s.internal.gl.ImageBase;
import com.belvovio.parser.internal.c.a.s.internal.handlers.RecordHandler;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SpacingStyleHandler extends RecordHandler {
    @Override
    public boolean process(EmfPlusRecord[] record, BaseStream baseStream) {

        DrawStringRecord drawStringRecord = new DrawStringRecord(record[0]);
        BinaryRecordReader reader = new BinaryRecordReader(baseStream);
        drawStringRecord.setLayoutLeft(reader.readSingle());
        drawStringRecord.setLayoutTop(reader.readSingle());
        drawStringRecord.setLayoutWidth(reader.readSingle());
        drawStringRecord.setLayoutHeight(reader.readSingle());

        drawStringRecord.setOriginX(reader.readDouble());
        drawStringRecord.setOriginY(reader.readDouble());

        drawStringRecord.setCount(reader.readUInt32());
        drawStringRecord.setSpacingX(reader.readSingle());
        drawStringRecord.setSpacingY(reader.readSingle());

        ImageBase image = (ImageBase) new com.belvovio.parser.internal.c.a.s.internal.readers.ImageReader().read(reader);
        drawStringRecord.setFontData(image);

        // The bitmap is optional: when the compressed test is false, nothing is read after the
        // image and setBitmapData is not called.
        if (drawStringRecord.isCompressed()) {
            DeviceIndependentBitmap bitmap = (DeviceIndependentBitmap) new com.belvovio.parser.internal.metafile.records4.BitmapInfoReader().read(reader);
            drawStringRecord.setBitmapData(bitmap);
        }

        record[0] = drawStringRecord;
        return true;
    }
}
