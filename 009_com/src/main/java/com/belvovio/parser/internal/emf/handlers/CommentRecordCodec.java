/*
 * Reads a record made of a bounding rectangle, a 32-bit byte count and that many bytes into a
 * DibDataRecord, which replaces storage[0].
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.DibDataRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class CommentRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        DibDataRecord dibDataRecord = new DibDataRecord(storage[0]);
        dibDataRecord.setBounds(RectangleIo.readRectangle(binaryReader));

        int num = binaryReader.readInt32();
        dibDataRecord.setUsage(num);
        // A count of zero or below is still stored as usage, but no bytes are read and the data
        // stays unset.
        if (num > 0) {
            dibDataRecord.setData(binaryReader.readBytes(num));
        }

        storage[0] = dibDataRecord;
        return true;
    }
}
