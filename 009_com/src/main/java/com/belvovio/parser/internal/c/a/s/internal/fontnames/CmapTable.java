/*
 * Builds a map of 16-bit codes to 16-bit values from a table at a fixed stream offset, then puts
 * the stream back where it was when the object was made. The constructor only records that
 * position and creates the empty map. readSubtables does the reading and fills the map that
 * getCodeToGlyph returns.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.shared.internal.io.BinaryReader;

public class CmapTable {
    private BinaryReader reader;
    private long startPosition;
    private long tableOffset;
    private Dictionary<Long, Long> codeToGlyph;

    public final Dictionary<Long, Long> getCodeToGlyph() {
        return codeToGlyph;
    }

    public CmapTable(BinaryReader reader, long tableOffset) {
        this.reader = reader;
        this.startPosition = this.reader.getBaseStream().getPosition();
        this.tableOffset = tableOffset;

        this.codeToGlyph = new Dictionary<Long, Long>();
    }

    /**
     * The map is not cleared here, so each call adds to whatever earlier calls left in it.
     */
    public final void readSubtables() {
        this.reader.getBaseStream().setPosition(this.tableOffset);

        int format = this.reader.readUInt16() & 0xFFFF;
        int size = this.reader.readUInt16() & 0xFFFF;

        // Format 1 holds size values, each keyed by its position: values 7 and 9 give 0→7 and 1→9.
        if (format == 1) {
            for (long i = 0; (i & 0xffffffffL) < (size & 0xffffffffL); ++i)
                this.codeToGlyph.addItem(i, this.reader.readUInt16() & 0xFFFFL);
        } else {
            // Any other format holds size groups of three values; for a start of 65, an end of 67
            // and a third value of 3, the inner loop runs three times, giving 3→65, 4→66 and 5→67.
            for (int i = 0; i < size; ++i) {
                long startCode = this.reader.readUInt16() & 0xFFFF;
                long endCode = this.reader.readUInt16() & 0xFFFF;
                long idDelta = this.reader.readUInt16() & 0xFFFF;

                for (long j = 0; (j & 0xffffffffL) < (((endCode & 0xffffffffL) - (startCode & 0xffffffffL) & 0xffffffffL) + 1 & 0xffffffffL); ++j)
                    this.codeToGlyph.addItem((idDelta & 0xffffffffL) + (j & 0xffffffffL) & 0xffffffffL, (startCode & 0xffffffffL) + (j & 0xffffffffL) & 0xffffffffL & 0xffffffffL);
            }
        }

        // Restoring the recorded position lets the caller keep reading from where it was before
        // the table was visited.
        this.reader.getBaseStream().setPosition(this.startPosition);
    }
}
