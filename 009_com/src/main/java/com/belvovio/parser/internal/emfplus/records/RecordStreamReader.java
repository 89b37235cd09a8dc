/*
 * Reads a run of records from a stream. For each one it reads the 12-byte header, picks a parser
 * by kind from RecordParserRegistry and lets it read the body. It then skips any bytes the parser
 * left unread, so the stream sits at the next record. Kept records go both into the returned array
 * and into the shared ObjectTable's object list.
 */
package com.belvovio.parser.internal.emfplus.records;

import com.belvovio.parser.internal.c.a.e.i.resources.ObjectTable;
import com.belvovio.parser.internal.core.port.engine.impl.diagnostics.ObjectAssert;
import com.belvovio.parser.internal.core.port.engine.impl.exceptions.ObjectFormatException;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.records.ColorRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class RecordStreamReader {
    final private ObjectTable context;
    final private ByteStream stream;

    public RecordStreamReader(ObjectTable context, ByteStream stream) {

        this.context = context;
        this.stream = stream;
    }

    public final Record[] readRecords(int length) {
        // A header is 12 bytes (two shorts and two ints), so a shorter span holds no record; this
        // case returns null, not an empty array.
        if (length < 12)
            return null;
        GenericList<Record> res = new GenericList<Record>();
        int index = 0;
        int leftBytes = length;
        Record prev = null;
        do {
            Record record = new Record(this.context);
            long startPos = this.stream.getPosition();
            RecordParser.readHeader(record, this.stream);
            RecordParser parser = RecordParserRegistry.getParser(record.getKind());
            // The one-element array lets the parser replace the record. The slot is read back
            // whether or not the record is kept, so the skip below uses the final record's length.
            Record[] tempVar = new Record[]{
                    record};
            if (parser.parse(tempVar, this.stream)) {
                record = tempVar[0];
                // a color record directly following one with the same brush is skipped
                if (!(prev instanceof ColorRecord && record instanceof ColorRecord)
                        || ((ColorRecord) prev).getBrush() != ((ColorRecord) record).getBrush()) {
                    this.context.getObjects().addItem(record);
                    res.addItem(record);
                    prev = record;
                }
            } else {
                record = tempVar[0];
            }

            // Measured from before the header, so the 12 header bytes count toward the record's
            // declared length.
            int readedBytes = (int) (this.stream.getPosition() - startPos);
            int leftExtraBytes = record.getLength() - readedBytes;
            if (leftExtraBytes > 0) {
                this.stream.seek(leftExtraBytes, 1);
                ObjectAssert.check(leftExtraBytes > 4,
                        InternalStrings.format(InternalStrings.concatAll(new String[]{ObjectHelper.typeOf(this).getName(),
                                " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}"}),
                                new Object[]{leftExtraBytes, record.getKind(), this.stream.getPosition(), index}));
            } else if (leftExtraBytes < 0) {
                // A parser that read past the declared length leaves the stream inside the
                // following record, so reading stops with an exception.
                throw new ObjectFormatException("Readed more bytes than the record size.");
            }
            index++;
            // The remaining budget drops by the declared length, not by the bytes read. For
            // example, with length 40 and a first record of length 30, 10 bytes remain and the
            // loop ends.
            leftBytes -= record.getLength();
        } while (leftBytes >= 12);
        return res.toArray(new Record[0]);
    }
}
