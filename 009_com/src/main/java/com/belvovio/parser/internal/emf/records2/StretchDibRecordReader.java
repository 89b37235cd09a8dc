/*
 * Reads a 32-bit index, then decodes the rest of the record as either a LogObject or a LogObjectEx
 * depending on how many bytes remain. Finally it moves the stream to the end of that remaining
 * buffer, so the next record is read from the right place.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjectreaders.LogObjectExReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjectreaders.LogObjectReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjects.LogObject;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjects.LogObjectEx;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.StretchDibRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class StretchDibRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        StretchDibRecord record = new StretchDibRecord(abstractRecord[0]);
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        int bitmapBufferSize;
        record.setIndex(reader.readUInt32());
        long bitmapPosition = stream.getPosition();
        // Twelve bytes of the record lie before this point: the eight before the body plus the
        // four-byte index. So a record size of 332 leaves 320 and picks LogObjectReader, while 333
        // leaves 321 and picks LogObjectExReader.
        bitmapBufferSize = record.getSize() - 12;
        // the remaining size decides between the short and the extended layout
        if (bitmapBufferSize <= 320) {
            record.setObject((LogObject) new LogObjectReader().read(reader));
        } else {
            record.setObject((LogObjectEx) new LogObjectExReader().read(reader));
        }
        // continue after the whole buffer, whatever the reader consumed
        stream.seek(bitmapPosition + bitmapBufferSize, 0);

        abstractRecord[0] = record;

        return true;
    }
}
