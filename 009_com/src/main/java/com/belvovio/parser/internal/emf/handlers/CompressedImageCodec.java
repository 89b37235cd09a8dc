/*
 * Reads a record body of three 32-bit values followed by a text label and a data block into an
 * IndexedDataRecord; this class defines reading only.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.IndexedDataRecord;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public class CompressedImageCodec extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] records, BinaryReader reader, ObjectTable objects) {
        IndexedDataRecord record = new IndexedDataRecord(records[0]);
        record.setIndex(reader.readInt32());
        record.setIndex2(reader.readInt32());
        record.setCount(reader.readInt32());
        // The second value gives the label's byte length and the third gives the data length, so
        // each block is sized from a field read earlier.
        byte[] labelBytes = reader.readBytes(record.getIndex2());
        record.setLabel(EncodingProvider.getDefaultEncoding().getString(labelBytes));
        record.setData(reader.readBytes(record.getCount()));
        records[0] = record;
        return true;
    }
}
