/*
 * Wraps a coverage table section and builds its subtable as a CoverageTable that carries a glyph
 * count. The count starts at -1. setGlyphCount pushes a new count into this object, where
 * subtables built later pick it up, and into the current subtable.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.DataSource;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.TableBase;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.TableSection;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.FontTable;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.RecordBuffer;

public class CoverageHeader extends TableSection {

    /**
     * Stays -1 until it is set. A CoverageTable built with -1 rejects every entry index in
     * getEntryAt, because any index of 0 or more is at least -1.
     */
    private int glyphCount = -1;

    public static CoverageHeader create(DataSource source, FontTable table) {
        return new CoverageHeader(source, table);
    }

    protected CoverageHeader(DataSource source, FontTable table) {
        super(source, table);
    }

    protected CoverageHeader(DataSource source, RecordBuffer record) {
        super(source, record);
    }

    @Override
    protected TableBase newSubtable(RecordBuffer record) {
        return new CoverageTable(getSource(), record, glyphCount);
    }

    public void setGlyphCount(int glyphCount) {
        // The check runs before either field changes, so a rejected count leaves both the header
        // and its subtable unchanged.
        if (glyphCount < 0)
            throw new ApplicationException("Number of glyphs can't be negative.");
        this.glyphCount = glyphCount;
        ((CoverageTable)getSubtable()).glyphCount = glyphCount;
    }
}
