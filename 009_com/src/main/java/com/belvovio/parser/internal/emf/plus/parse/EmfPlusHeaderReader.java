/*
 * Reads the header fields in stream order and finishes with extra data whose layout
 * ExtraDataReader picks from the flags.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.EmfPlusHeader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusdata.ExtraDataReader;

public class EmfPlusHeaderReader {
    public static EmfPlusHeader readHeaderRecord(BinaryReader reader){
        EmfPlusHeader record = new EmfPlusHeader();

        record.setSize(IntegerReader.readInteger(reader));
        // The version is 16 bits wide, so the fields after it sit 2 bytes off 4-byte alignment
        // relative to where this read began.
        record.setVersion(reader.readUInt16());
        record.setDpiX(reader.readInt());
        record.setDpiY(reader.readInt());
        record.setFlags(reader.readInt());
        record.setDataSize(reader.readInt());
        record.setExtraData(ExtraDataReader.readHeaderData(record.getFlags(), reader));

        return record;
    }
}
