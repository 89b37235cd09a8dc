/*
 * Reads a 32-bit id and then data whose layout ExtraDataReader picks from that id, so the id must
 * be read and set before the data.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.IndexedRecord;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusdata.ExtraDataReader;

class IndexedRecordReader {
    public static IndexedRecord readIndexedRecord(BinaryReader reader){
        IndexedRecord record = new IndexedRecord();

        record.setId(reader.readInt());
        record.setData(ExtraDataReader.readIndexedData(record.getId(), reader));

        return record;
    }
}
