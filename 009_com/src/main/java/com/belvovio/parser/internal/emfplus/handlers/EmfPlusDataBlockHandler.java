/*
 * Reads a record's whole payload as raw bytes into an EmfPlusDataRecord without interpreting it.
 * Only read is overridden in this class.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDataRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public class EmfPlusDataBlockHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader inputStream, ObjectTable objectTable)
    {
        EmfPlusDataRecord recordData = new EmfPlusDataRecord( outputRecord[0] );
        // Reads exactly getDataSize bytes, so the stream is left at the end of this record's
        // payload.
        recordData.setData(inputStream.readBytes(recordData.getDataSize()));
        outputRecord[0] = recordData;
        return true;
    }
}
