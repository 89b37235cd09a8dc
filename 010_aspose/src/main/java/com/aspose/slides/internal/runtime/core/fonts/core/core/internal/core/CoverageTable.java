/*
 * Reads a packed table whose first eight bytes hold a 16-bit value at 0, an unsigned 16-bit entry
 * bound at 2 and a 32-bit entry size at 4. Fixed-size entries follow. Each entry has a glyph at
 * byte 0 and a glyph id at byte 1, and from byte 2 it holds glyphCount further values, with that
 * count set through CoverageHeader.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.DataSource;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.SubtableNode;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.RecordBuffer;

public class CoverageTable extends SubtableNode {
    /**
     * Package-private so that CoverageHeader.setGlyphCount can update it after construction.
     */
    int glyphCount;

    CoverageTable(DataSource source, RecordBuffer table, int glyphCount) {
        super(source, table);
        this.glyphCount = glyphCount;
    }

    public int getCoverageOffset() {
        return table.readInt16(0);
    }

    public int getClassOffset() {
        return table.readUInt16(2);
    }

    public int getEntrySize() {
        return table.readInt32(4);
    }

    public int getGlyphAt(int index) {
        if (index < 0 || index >= getClassOffset())
            throw new InvalidColorIndexException();
        // Example: with an entry size of 6, index 2 gives 8 + 12 = 20. getGlyphIdAt then reads at
        // 21, and getEntryAt(2, 3) reads at 8 + 12 + 2 + 3 = 25.
        int offset = 8 + index * getEntrySize() + 0;
        return table.readGlyphIndex(offset);
    }

    public int getGlyphIdAt(int index) {
        if (index < 0 || index >= getClassOffset())
            throw new InvalidColorIndexException();
        int offset = 8 + index * getEntrySize() + 1;
        return table.readGlyphIndex(offset);
    }

    public int getEntryAt(int baseIndex, int entryIndex) {
        // Both bounds are checked: the base index against the value at offset 2, and the entry
        // index against glyphCount.
        if (baseIndex < 0 || baseIndex >= getClassOffset() || entryIndex < 0 || entryIndex >= glyphCount)
            throw new InvalidColorIndexException();
        int offset = 8 + baseIndex * getEntrySize() + 2;
        return table.readGlyphIndex(offset + entryIndex);
    }
}
