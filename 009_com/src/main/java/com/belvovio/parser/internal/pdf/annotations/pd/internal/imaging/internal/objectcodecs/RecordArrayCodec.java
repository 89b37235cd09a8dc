/*
 * Reads and writes a named array of records. On read the stored count is one less than the number
 * of records, and reading can also stop early once a byte budget measured from the start position
 * is used up.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.NameObject;
import com.belvovio.parser.internal.c.a.pd.internal.l60v.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.Record;

public final class RecordArrayCodec {
    public static NameObject readRecordArray(DataReader loader, int size) {
        // The start position is saved so the bytes consumed can be measured against size after
        // each record.
        long offset = loader.getStream().getPosition();
        NameObject outArray = new NameObject();
        outArray.setName(PenBlockCodec.readPen(loader));
        int count = loader.readInt();
        EntryList entries = new EntryList<>();
        // Up to count + 1 records are read, so a stored count of 2 gives at most three records;
        // the size check runs only after a record, so at least one record is always read.
        for (int n = 0; n < count + 1; n++) {
            entries.addItem(RecordCodec.readRecord(loader));
            // stop once the given number of bytes has been consumed
            if ((int) (loader.getStream().getPosition() - offset) >= size) {
                break;
            }
        }
        outArray.setRecords((Record[]) entries.toArray(new Record[0]));
        return outArray;
    }

    public static void writeRecordArray(NameObject array, DataWriter writer) {
        PenBlockCodec.writePen(array.getPen(), writer);
        // Writes the length minus one, which the reader's count + 1 loop turns back into the full
        // length.
        writer.writeInt(array.getRecords().length - 1);
        for (Record record : array.getRecords()) {
            RecordCodec.writeRecord(record, writer);
        }
    }
}
