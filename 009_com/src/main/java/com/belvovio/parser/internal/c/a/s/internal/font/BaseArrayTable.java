package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * 
 * Contains the BaseArray.
 * 
 * <pre>
 * BaseArray Table
 * '-------------------------------------------------.
 * |    Type      |        Description               |
 * |--------------+----------------------------------|
 * |  USHRT       | Number of BaseRecords (and       |
 * |              | BaseCoverage glyphs)             |
 * |--------------+----------------------------------|
 * |  Array of    | Array of offsets to              |
 * |  Offset      | BaseAnchor  tables. Offsets are  |
 * |  [BaseCount] | from beginning of BaseArray      |
 * |              | table,  ordered by BaseCoverage  |
 * |              | Index.                           |
 * '-------------------------------------------------'
 * </pre>
 */
public class BaseArrayTable extends ScriptTableBase {
    /**
     * One BaseRecord per base glyph, added in the order the rows are read.
     */
    private GenericList<BaseRecord> anchors;
    private int baseCount;
    private int coverageCount;

    /**
     * baseCount is the row count the stored table must match; coverageCount is the number of
     * anchor offsets read for each row.
     */
    public BaseArrayTable(long offset, int baseCount, int coverageCount) {
        super(offset);

        this.anchors = new GenericList<BaseRecord>();

        this.baseCount = baseCount;
        this.coverageCount = coverageCount;
    }

    /**
     * The whole offset matrix is read before any BaseRecord is built, because each BaseRecord
     * reads from the same reader and moves its position.
     */
    @Override
    public void read(BinaryReader r) {
        // Seek to the table offset
        r.seek(this.offset & 0xFFFFFFFFL);


        // Read the base count
        int baseCount = r.readUInt16() & 0xFFFF;
        // A stored count that differs from the expected count stops parsing before any offsets are
        // read.
        if (baseCount != this.baseCount) {
            throw new FontFormatException2(StringHelper.format(
                    StringHelper.concatAll("incorrect format of BaseArray table, BaseCount = {0}",
                            "differs from BaseCoverage count = {1} but must be the same"), baseCount, this.baseCount));
        }

        // Read offsets to the base anchor tables
        GenericList<GenericList<Integer>> anchorOffsets = new GenericList<GenericList<Integer>>();
        // Offsets are read row by row; 2 bases with 3 coverage entries each read 6 uint16 values,
        // or 12 bytes.
        for (int i = 0; i < baseCount; i++) {
            GenericList<Integer> baseOffsets = new GenericList<Integer>();
            for (int j = 0; j < this.coverageCount; j++) {
                int offset = r.readUInt16();
                baseOffsets.addItem(offset);
                // A zero offset is rejected, so every anchor offset points inside the table.
                if ((offset & 0xFFFF) == 0) {
                    throw new FormatException2(
                            StringHelper.format(
                                    "Zero Anchor table offset in BaseArray Table(offset={0})",
                                    this.offset));
                }
            }
            anchorOffsets.addItem(baseOffsets);
        }

        // Now read the base anchor tables
        for (int i = 0; i < baseCount; i++) {
            // The table offset is passed because anchor offsets count from the start of this
            // table.
            this.anchors.addItem(new BaseRecord(this.offset & 0xFFFFFFFFL, this.coverageCount, anchorOffsets.get_Item(i), r));
        }
    }
}
