/*
 * Parses an extended escape record: a 32-bit Size, a 32-bit escape id, reserved fields, then Size
 * minus 32 bytes of data. The record is rejected when Size exceeds ByteCount or is too small to
 * hold those header fields.
 */
package com.belvovio.parser.internal.wmf.escape;

import com.belvovio.parser.internal.lib.imaging.core.internal.escaperecords.ExtendedRecord;
import com.belvovio.parser.internal.lib.imaging.core.internal.escapestructures.ReservedFields;
import com.belvovio.parser.internal.lib.imaging.core.internal.logging.Logger;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.lib.imaging.core.internal.wmfrecords.MetaRecord;

public class ExtendedEscapeHandler extends EscapeRecordHandler {
    @Override
    protected boolean executeRecord(MetaRecord[] record, BinaryRecordReader reader) {
        ExtendedRecord extendedRecord = new ExtendedRecord(record[0]);

        extendedRecord.setSize(reader.readUInt32());

        // Size is compared unsigned. If it is larger than ByteCount, the handler returns false
        // having already consumed the four Size bytes, and record[0] is left as the base record.
        if ((extendedRecord.getSize() & 0xFFFFFFFFL) > (extendedRecord.getByteCount() & 0xFFFF)) {
            Logger.warning("ByteCount SHOULD be greater than or equal to the value of the Size field");
            return false;
        }

        if ((extendedRecord.getSize() & 0xFFFFFFFFL) < 4 + 4 + 24) {
            Logger.warning("Size SHOULD be greater than or equal to the length of the size, escape id and reserved fields");
            return false;
        }

        // After both checks Size lies in 32..65535, so the data read below is Size - 32 bytes,
        // between 0 and 65503. For example, Size 40 gives 8 bytes.
        extendedRecord.setEscapeId(reader.readUInt32());
        extendedRecord.setReserved(ReservedFields.read(3L, reader));
        // the data length excludes the size, escape id and reserved fields
        extendedRecord.setData(reader.readBytes((int) (extendedRecord.getSize() - 4 - 4 - (24))));
        record[0] = extendedRecord;
        return true;
    }
}
