/*
 * Base for subtables held in a record. It keeps a format number, a BoundsShapeRecord whose type
 * and length it reports, and a lookup index that callers set. The static create reads a 16-bit
 * format word at a given offset, picks one of nine subclasses and returns null for any other
 * value. createDefault builds instances without a record for formats 0 and 4 only.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.tables.RecordNode;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.FontTable;
import com.aspose.slides.internal.platform.graphics.text.fonts.records.io.RecordBuffer;

public abstract class Subtable extends RecordNode {

    private int format;
    private BoundsShapeRecord info;
    /**
     * Zero until setLookupIndex is called. Nothing in this class sets it.
     */
    private int lookupIndex;

    protected Subtable(RecordBuffer record, int format, BoundsShapeRecord info) {
        super(record);
        this.format = format;
        this.info = info;
    }

    public BoundsShapeRecord getInfo() {
        return info;
    }

    public int getType() {
        return getInfo().getType();
    }

    public int getLength() {
        return getInfo().getLength();
    }

    public int getFormat() {
        return format;
    }

    public int getLookupIndex() {
        return lookupIndex;
    }

    public void setLookupIndex(int lookupIndex) {
        this.lookupIndex = lookupIndex;
    }

    protected Subtable(FontTable table, int format, BoundsShapeRecord info) {
        super(table);
        this.format = format;
        this.info = info;
    }

    /**
     * Left empty, so flushing this node does nothing.
     */
    @Override
    protected void flushState() {}

    @Override
    public int getEntryCount() {
        // The count comes from the record, not from the format or the info.
        return getRecord().getCount();
    }

    @Override
    public boolean isValid() {
        // Every subtable reports itself valid, whatever its content.
        return true;
    }

    @Override
    public int getEncodedSize(FontTable table) {
        // Measured by the record against the target table, not computed from the fields here.
        return getRecord().measure(table);
    }

    public static Subtable create(RecordBuffer record, int offset, BoundsShapeRecord info) {
        // The format word at the offset selects the subtable class.
        switch (record.readInt16(offset)) {
        case 0:  return new CodecRegistry(record, offset, info);
        case 2:  return new PairSubtable(record, offset, info);
        case 4:  return new ShapeHandle(record, offset, info);
        case 6:  return new ExtendSubtable(record, offset, info);
        case 8:  return new GdiBitmapRecord(record, offset, info);
        case 10: return new LookupSubtable(record, offset, info);
        case 12: return new MarkSubtable(record, offset, info);
        case 13: return new LigatureSubtable(record, offset, info);
        case 14: return new ContextSubtable(record, offset, info);
        default: return null;
        }
    }

    public static Subtable createDefault(int format, BoundsShapeRecord info) {
        switch (format) {
        // Built with a null record and offset 0. Every other format returns null.
        case 0:  return new CodecRegistry(null, 0, info);
        case 4:  return new ShapeHandle(null, 0, info);
        default: return null;
        }
    }

    @Override
    public String toString() {
        // Prints the info's string form, then the format number.
        return StringHelper.format("{0}, format = {1}", getInfo(), getFormat());
    }
}
