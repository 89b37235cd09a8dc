/*
 * Decodes a ModifyWorldTransform record body: a header size, a data size and flags, followed by a
 * raw byte payload whose length is the sum of the two sizes. If the sum is larger than the record
 * size, the method returns false and leaves the caller's base record untouched.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.ModifyWorldTransformRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ModifyWorldTransformRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        ModifyWorldTransformRecord record = new ModifyWorldTransformRecord(abstractRecord[0]);
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        record.setHeaderSize(reader.readUInt32());
        record.setDataSize(reader.readUInt32());
        record.setFlags(reader.readUInt32());

        // both sizes are unsigned 32-bit values; their sum must fit in the record
        long recordLength = (record.getHeaderSize() & 0xFFFFFFFFL) + (record.getDataSize() & 0xFFFFFFFFL);
        // Once this check passes, the sum is no larger than the int record size, so the later cast
        // to int keeps its value. For example, sizes 8 and 16 read 24 bytes when the record is at
        // least 24 bytes long.
        if (recordLength > record.getSize()) {
            return false;
        }
        recordLength &= 0xFFFFFFFFL;
        // A zero sum reads nothing and leaves the data unset.
        if ((recordLength & 0xFFFFFFFFL) > 0) {
            record.setData(reader.readBytes((int) recordLength));
        }
        abstractRecord[0] = record;
        return true;
    }
}
