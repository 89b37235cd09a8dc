/*
 * Parses the end-of-file record: the record size stored in the payload's last four bytes is
 * checked against the payload length, then an optional palette of four-byte colour entries is read
 * from an offset measured from the record start.
 */
package com.belvovio.parser.internal.imaging.core.formats.metafile.header;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;

import java.awt.Color;
import java.io.IOException;

public final class EmfEofRecord extends BaseRecord
{
    Color[] palette;
    
    @Override
    public int getType() {
        return 14;
    }
    
    @Override
    public void parse(final byte[] buffer, int offset, final int length) throws ImageCodecException, IOException {
        final int recordSize = ByteReader.readInt(buffer, offset + length - 4);
        if (recordSize == 0) {
            return;
        }
        // The stored size counts the 8-byte type and size prefix, so a 40-byte payload must report
        // 48; a stored size of zero has already skipped the record.
        if (recordSize - 8 != length) {
            throw new IOException("Error in EMREOF record");
        }
        final int recordStart = offset - 8;
        final int entryCount = ByteReader.readInt(buffer, offset);
        offset += 4;
        int entryOffset = ByteReader.readInt(buffer, offset) + recordStart;
        offset += 4;
        if (entryCount > 0) {
            // Rejects a palette that starts before the end of the count and offset fields or whose
            // entries run past the limit computed from the advanced offset; e.g. 2 entries need 8
            // bytes.
            if (entryOffset < offset || entryOffset + entryCount * 4 > offset + length - 4) {
                throw new IOException("Error reading palette");
            }
            this.palette = new Color[entryCount];
            for (int j = 0; j < entryCount; ++j) {
                this.palette[j] = ByteReader.readColor(buffer, entryOffset);
                entryOffset += 4;
            }
        }
    }
}
