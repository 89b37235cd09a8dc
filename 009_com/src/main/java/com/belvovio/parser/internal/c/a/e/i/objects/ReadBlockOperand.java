/*
 * Replaces the first record with a NamedPayloadRecord built from three ints, a matrix taken from a
 * rectangle, a name string and a trailing byte payload.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.RectangleRecordReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.NamedPayloadRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.c.a.e.i.readers.ArrayReader;

public class ReadBlockOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        NamedPayloadRecord record = new NamedPayloadRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The start position is saved so the bytes already consumed can be subtracted when the
        // payload is sized; a record length of 64 with 40 bytes consumed leaves 24 payload bytes.
        long position = stream.getPosition();
        record.setFlags(reader.readInt());
        record.setOffset2(reader.readInt());
        record.setLength2(reader.readInt());
        record.setTransform(RectangleRecordReader.readRectangle(reader).getFirstMatrix());
        record.setName(ArrayReader.readString(record.getLength3(), reader));
        // the payload fills what is left of the record after the fields read above
        record.setPayload(reader.readBytes(record.getLength() - (int) (stream.getPosition() - position)));
        records[0] = record;
        return true;
    }
}
