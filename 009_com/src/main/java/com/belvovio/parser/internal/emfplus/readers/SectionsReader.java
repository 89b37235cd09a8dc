/*
 * Reads the variable-length tail of a PenData: a float array of dash-count values, then
 * size-record-count SizeRecord entries. Each part is read only when its count is positive.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.c.a.e.i.readers.ArrayReader;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.PenData;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.SectionData;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.SizeRecord;

class SectionsReader {
    
    private final PenData header;

    public SectionsReader(PenData header) {
        this.header = header;
    }

    public final SectionData readSections(BinaryReader reader) {
        SectionData result = new SectionData();
        // A zero or negative count skips that part entirely, reading no bytes and leaving the
        // field unset.
        if (header.getDashCount() > 0) {
            result.setValues(ArrayReader.readFloatArray(header.getDashCount(), reader));
        }
        if (header.getSizeRecordCount() > 0) {
            // Example: a count of 2 reads two SizeRecords, one after the other.
            SizeRecord[] sizeRecords = new SizeRecord[header.getSizeRecordCount()]; 
            for (int i = 0; i < sizeRecords.length; i++) {
                sizeRecords[i] = SizeRecordReader.readSizeRecord(reader);
            }
            result.setSizeRecords(sizeRecords);
        }
        return result;
    }
    
}
