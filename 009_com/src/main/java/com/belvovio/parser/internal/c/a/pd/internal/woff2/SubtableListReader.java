/*
 * For each subtable offset of a lookup, seeks to the lookup offset plus the relative offset and
 * reads the 16-bit format. It then picks a subtable reader by lookup type and format. Type 1
 * format 1, type 2 format 2 and type 8 format 2 get specific readers, and types 4 and 6 use
 * MarkToBaseLookup whatever their format. Every other case falls back to SapLookupSubtable.
 * Subtables are appended in the order of their offsets.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;

class SubtableListReader extends SubtableReader {

    public SubtableListReader() {
        super();
    }

    @Override
    void readSubtables(Future2<Integer> subtableOffsets, BigEndianReader reader) {
        for (int i = 0; i < subtableOffsets.size(); i++) {
            // Subtable offsets are relative to the lookup; for example a lookup at 1000 with
            // subtable offset 24 gives 1024.
            long subtableOffset = ValueConverter.castToLong(ValueConverter.convertToLong(offset, 10) + ValueConverter.convertToLong(subtableOffsets.get_Item(i), 8), 10);
            reader.seek(subtableOffset);
            // Reading the format leaves the reader at offset + 2, the position that each subtable
            // reader checks before it seeks.
            int subtableFormat = ValueConverter.castToInt(reader.readUInt16(), 8);

            switch (lookupType) {
                case 1: {
                    if (subtableFormat == 1) {
                        // The format value is passed as the subtable constructor's lookupType
                        // argument.
                        subtables.addItem(SubtableReader.load(new SingleAdjustmentFormat1(subtableOffset, subtableFormat), reader));
                        break;
                    }
                    subtables.addItem(SubtableReader.load(new SapLookupSubtable(subtableOffset, subtableFormat), reader));
                    break;
                }
                case 2: {
                    if (subtableFormat == 2) {
                        subtables.addItem(SubtableReader.load(new PairAdjustmentFormat2(subtableOffset, subtableFormat), reader));
                        break;
                    }
                    subtables.addItem(SubtableReader.load(new SapLookupSubtable(subtableOffset, subtableFormat), reader));
                    break;
                }
                case 4:
                // Types 4 and 6 share the mark-to-base reader, and the format is not checked.
                case 6: {
                    subtables.addItem(SubtableReader.load(new MarkToBaseLookup(subtableOffset, subtableFormat), reader));
                    break;
                }
                case 8: {
                    if (subtableFormat == 2) {
                        subtables.addItem(SubtableReader.load(new ContextLookupTable(subtableOffset, subtableFormat), reader));
                        break;
                    }
                    subtables.addItem(SubtableReader.load(new SapLookupSubtable(subtableOffset, subtableFormat), reader));
                    break;
                }
                default: {
                    subtables.addItem(SubtableReader.load(new SapLookupSubtable(subtableOffset, subtableFormat), reader));
                    break;
                }
            }
        }
    }

    SubtableListReader newInstance() {
        return new SubtableListReader();
    }

    @Override
    SubtableReader createInstance() {
        return newInstance();
    }

}
