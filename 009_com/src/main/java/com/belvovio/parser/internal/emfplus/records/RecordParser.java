package com.belvovio.parser.internal.emfplus.records;

import com.belvovio.parser.internal.core.port.engine.impl.enums.RecordType;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.engine.impl.numeric.NumericConverter;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.core.port.engine.system.Enums;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Base class for records parsers
 */
public abstract class RecordParser {
    /**
     * Reads emfplus record header
     *
     * @param record Record instance to assign header
     * @param stream Stream with data
     * @return false if the record kind is not a defined record type
     */
    public static boolean readHeader(Record record, ByteStream stream) {
        boolean res = true;
        BinaryReader reader = new BinaryReader(stream);
        short kind = reader.readShort();
        if (Enums.isDefined(NumericConverter.toType(RecordType.class), kind))
            record.setKind(kind);
        else
            res = false;
        record.setFlags(reader.readShort());
        record.setOffset(reader.readInt());
        record.setLength(reader.readInt());
        return res;
    }

    /**
     * Parses record data from the stream. The parser may replace the record held in recordPreview[0].
     *
     * @param recordPreview Record preview instance
     * @param recordStream Stream with record data
     * @return Returns true if the parsed record should be kept.
     */
    public abstract boolean parse(Record[] recordPreview, ByteStream recordStream);
}
