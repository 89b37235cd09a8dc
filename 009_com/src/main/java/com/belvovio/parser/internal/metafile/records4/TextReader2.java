/*
 * Reads a text record: a signed 32-bit offset, then format data from TextDataReader and a payload
 * from PayloadReader, both selected by the record's getType().
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.core.imaging.metafile.internal.codecs.TextDataReader;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.TextRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.payload.PayloadReader;

public class TextReader2 extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        TextRecord record = new TextRecord();
        record.setOffset(reader.readInt32());
        // The format must be read before the payload, because both consume the same stream in
        // sequence.
        record.setFormat(TextDataReader.read(record.getType(), reader));
        record.setPayload(PayloadReader.readPayload(record.getType(), reader));
        return record;
    }
}
