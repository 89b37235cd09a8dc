/*
 * Consumes a record by moving the stream past its payload without parsing it.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;

public final class EmfPlusSkipHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader inputStream, ObjectTable objectTable) {
        // Seeks by getDataSize with origin argument 1. Slot 0 is left holding the generic record
        // unchanged.
        inputStream.getBaseStream().seek(outputRecord[0].getDataSize(), 1);
        return true;
    }
}
