/*
 * Reads a class-based pair positioning subtable. It reads the header fields, then a grid of value
 * record pairs with class1Count rows of class2Count entries. Finally it loads the coverage and two
 * class definitions at offsets relative to the subtable start. Each row becomes a Class1Record
 * holding its Class2Records in order. getClass1Records returns a new array on each call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Future2;

class PairAdjustmentFormat2 extends LookupSubtable
{
    private GlyphCoverage coverage;
    private int valueFormat1;
    private int valueFormat2;
    private ClassDefinition classDef1;
    private ClassDefinition classDef2;
    private int class1Count;
    private int class2Count;
    /**
     * Row i holds the Class2Records read at class1Index i, in file order.
     */
    private Future2<Class1Record> class1Records = new Future2<Class1Record>();

    PairAdjustmentFormat2(long offset, int lookupType) {
        super(offset, lookupType);
    }

    public GlyphCoverage getCoverage() {
        return coverage;
    }
    public int getValueFormat1() {
        return valueFormat1;
    }
    public int getValueFormat2() {
        return valueFormat2;
    }
    public ClassDefinition getClassDef1() {
        return classDef1;
    }
    public ClassDefinition getClassDef2() {
        return classDef2;
    }
    public int getClass1Count() {
        return class1Count;
    }
    public int getClass2Count() {
        return class2Count;
    }
    public Class1Record[] getClass1Records() {
        return class1Records.toArray(new Class1Record[0]);
    }

    @Override
    String describeFormat() {
        return "Lookup Pair Positioning Adjustment Format2";
    }

    @Override
    void read(BigEndianReader reader) {
        // Fields begin 2 bytes past offset, after the format word that SubtableListReader already
        // read; the reader seeks only if it is somewhere else.
        if (reader.getPosition() != ValueConverter.convertToLong(Long.valueOf(ValueConverter.convertToLong(Long.valueOf(offset), 10) + 2L), 10))
            reader.seek(ValueConverter.castToLong(ValueConverter.convertToLong(offset, 10) + 2L, 10));

        int coverageOffset = reader.readUInt16();
        valueFormat1 = reader.readUInt16();
        valueFormat2 = reader.readUInt16();
        int classDef1Offset = reader.readUInt16();
        int classDef2Offset = reader.readUInt16();
        class1Count = ValueConverter.castToInt(reader.readUInt16(), 8);
        class2Count = ValueConverter.castToInt(reader.readUInt16(), 8);
        // The grid is read sequentially from the position right after the header, so it has
        // class1Count * class2Count entries; 3 rows of 4 give 12 Class2Records, and a zero count
        // gives none.
        for (int class1Index = 0; class1Index < class1Count; class1Index++) {
            Future2<Class2Record> class2Records = new Future2<Class2Record>();
            for (int class2Index = 0; class2Index < class2Count; class2Index++) {
                ValueRecord value1 = null;
                // A zero value format means nothing is read and the value stays null; if both
                // formats are zero, each grid entry is a pair of nulls and no bytes are consumed.
                if (ValueConverter.convertToInt(Integer.valueOf(valueFormat1), 8) != 0) {
                    // The current position is passed as the record's location, so value1 and
                    // value2 are read back to back, in that order.
                    value1 = ReadableRecord.load(new ValueRecord(valueFormat1, reader.getPosition(), ValueConverter.castToLong(Long.valueOf(offset), 10), true), reader);
                }
                ValueRecord value2 = null;
                if (ValueConverter.convertToInt(Integer.valueOf(valueFormat2), 8) != 0) {
                    value2 = ReadableRecord.load(new ValueRecord(valueFormat2, reader.getPosition(), ValueConverter.castToLong(Long.valueOf(offset), 10), true), reader);
                }
                class2Records.addItem(new Class2Record(value1, value2));
            }
            class1Records.addItem(new Class1Record(class2Records));
        }
        // The coverage and class definitions are loaded only after the grid, because the grid
        // reads rely on the reader position left by the header.
        coverage = ReadableRecord.load(new GlyphCoverage(ValueConverter.castToLong(Long.valueOf(offset), 10), ValueConverter.castToLong(Integer.valueOf(coverageOffset), 8)), reader);
        classDef1 = ReadableRecord.load(new ClassDefinition(ValueConverter.castToLong(Long.valueOf(offset), 10), ValueConverter.castToLong(Integer.valueOf(classDef1Offset), 8)), reader);
        classDef2 = ReadableRecord.load(new ClassDefinition(ValueConverter.castToLong(Long.valueOf(offset), 10), ValueConverter.castToLong(Integer.valueOf(classDef2Offset), 8)), reader);

    }
}
