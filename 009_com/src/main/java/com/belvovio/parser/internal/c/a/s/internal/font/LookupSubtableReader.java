/*
 * Loads each subtable of a lookup: for every 16-bit offset, relative to the lookup's own offset,
 * it seeks, reads the subtable format, and picks a subtable class from recordCount together with
 * that format. Loaded tables are added to subtables in the order of the offsets.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.GenericList;

public class LookupSubtableReader extends LookupSubtable {

    @Override
    public void loadSubtables(GenericList<Integer> offsets, BinaryReader reader) {
        for (int i = 0; i < offsets.size(); i++) {
            // Each entry is an unsigned 16-bit offset from the lookup's start; with offset 0x100
            // and entry 0x20 the subtable is read at 0x120.
            long subtableOffset = (offset & 0xFFFFFFFFL) + (((int) offsets.get_Item(i)) & 0xFFFF) & 0xFFFFFFFFL;

            reader.seek(subtableOffset);

            int format = reader.readUInt16() & 0xFFFF;

            // The subtable class depends on the lookup type and the subtable format
            switch (recordCount) {
                case 1:
                    if (format == 1) {
                        subtables.addItem(loadTable(new LookupType1Format1Subtable(subtableOffset, format), reader));
                    } else {
                        subtables.addItem(loadTable(new SeekCheck(subtableOffset, format), reader));
                    }
                    break;
                case 2:
                    if (format == 2) {
                        subtables.addItem(loadTable(new LookupType2Format2Subtable(subtableOffset, format), reader));
                    } else {
                        subtables.addItem(loadTable(new SeekCheck(subtableOffset, format), reader));
                    }
                    break;
                case 4:
                    subtables.addItem(loadTable(new LookupType4Subtable(subtableOffset, format), reader));
                    break;
                case 8:
                    if (format == 2) {
                        subtables.addItem(loadTable(new LookupType8Format2Subtable(subtableOffset, format), reader));
                    } else {
                        subtables.addItem(loadTable(new SeekCheck(subtableOffset, format), reader));
                    }
                    break;
                default:
                    subtables.addItem(loadTable(new SeekCheck(subtableOffset, format), reader));
                    break;
            }
        }
    }
}
