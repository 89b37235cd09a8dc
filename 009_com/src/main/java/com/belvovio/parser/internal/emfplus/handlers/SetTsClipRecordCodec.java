/*
 * Reads and writes the rectangles of a clip record in one of two fixed-size layouts, chosen by the
 * record's isCompressed flag. Decode allocates getRectCount rectangles and fills each with X, Y,
 * width and height in that order. Encode walks the record's array and writes the same four fields
 * in the same layout, so both methods must test the flag the same way. A count of zero gives an
 * empty array and moves neither stream.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.engine.drawing.imaging.Rectangle;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.engine.drawing.imaging.ff.emf.emfplus.records.EmfPlusSetTSClipRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.DecodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.EncodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamReader;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamWriter;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.system.ArrayHelper;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.util.Operators;

public class SetTsClipRecordCodec extends EmfPlusRecordBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryStreamReader reader, DecodeContext context) {
        EmfPlusSetTSClipRecord record = new EmfPlusSetTSClipRecord(records[0]);
        // The array length comes from the record's rect count. Bytes consumed are therefore the
        // count times 4 when compressed and the count times 8 otherwise; for 3 rectangles that is
        // 12 or 24 bytes.
        Rectangle[] rects = (Rectangle[]) ArrayHelper.unwrap(ArrayHelper.createInstance(Operators.typeOf(Rectangle.class), record.getRectCount()));
        int i;
        // Compressed rectangles keep each coordinate in one byte, others in two
        if (record.isCompressed()) {
            for (i = 0; i < rects.length; i++) {
                // Masking with 255 turns the signed byte into a value from 0 to 255, so a stored
                // 0xC8 becomes 200 rather than -56.
                rects[i].setX(reader.readByte() & 255);
                rects[i].setY(reader.readByte() & 255);
                rects[i].setWidth(reader.readByte() & 255);
                rects[i].setHeight(reader.readByte() & 255);
            }
        } else {
            for (i = 0; i < rects.length; i++) {
                // Each field here is a signed 16-bit value, so coordinates range from -32768 to
                // 32767.
                rects[i].setX(reader.readInt16());
                rects[i].setY(reader.readInt16());
                rects[i].setWidth(reader.readInt16());
                rects[i].setHeight(reader.readInt16());
            }
        }
        record.setRects(rects);
        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryStreamWriter writer, EncodeContext context) {
        EmfPlusSetTSClipRecord clipRecord = Operators.cast(record, EmfPlusSetTSClipRecord.class);
        Rectangle[] rects = clipRecord.getRects();
        int i;
        if (clipRecord.isCompressed()) {
            for (i = 0; i < rects.length; i++) {
                // The byte cast keeps only the low 8 bits. So 200 is written as 0xC8 and reads
                // back as 200, while 300 would be written as 44.
                writer.writeByte((byte) rects[i].getX());
                writer.writeByte((byte) rects[i].getY());
                writer.writeByte((byte) rects[i].getWidth());
                writer.writeByte((byte) rects[i].getHeight());
            }
            return;
        }
        for (i = 0; i < rects.length; i++) {
            // The short cast keeps the low 16 bits, so values outside -32768 to 32767 do not
            // survive a round trip.
            writer.writeInt16((short) rects[i].getX());
            writer.writeInt16((short) rects[i].getY());
            writer.writeInt16((short) rects[i].getWidth());
            writer.writeInt16((short) rects[i].getHeight());
        }
    }
}
