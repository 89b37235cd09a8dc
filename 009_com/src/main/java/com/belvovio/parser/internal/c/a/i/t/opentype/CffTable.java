/*
 * Parses just enough of a CFF table to test its top dictionary for one entry, and cannot be
 * written. Construction skips the header, reads and discards the first index, then parses the
 * second index's data block as a dictionary. The reader must therefore start at the table's first
 * byte.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.components.ported.engine.fonts.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.io.EndianReader;
import com.belvovio.parser.internal.io.EndianWriter;

class CffTable extends TableWriter {
    private FontDataReader fontReader;
    private final CffIndex cffIndex;
    private final CffTopDict topDict;

    CffTable(EndianReader reader) {
        fontReader = new FontDataReader(reader);
        skipHeaderFields();
        // This index is read only to move the stream past it to the next one.
        fontReader.readIndex();
        cffIndex = fontReader.readIndex();
        CffDictReader cffDictReader = new CffDictReader(cffIndex.getData());
        topDict = new CffTopDict(cffDictReader.readDict());
    }

    boolean hasRos() {
        return topDict.getRosEntry() != null;
    }

    /**
     * Consumes four bytes: three one-byte fields and then the offset-size byte.
     */
    private void skipHeaderFields() {
        fontReader.readCard8();
        fontReader.readCard8();
        fontReader.readCard8();
        fontReader.readOffSize();
    }

    @Override
    void writeTo(EndianWriter writer) {
        // Writing always throws, so this table can be read but never serialized.
        throw new NotImplementedException2("Not supposed to write CFF yet because no subsetting for CFF is implemented.");
    }
}
