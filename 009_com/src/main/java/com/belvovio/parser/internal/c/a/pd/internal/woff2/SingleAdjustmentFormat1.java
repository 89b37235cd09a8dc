/*
 * Reads a format 1 single positioning subtable: a coverage offset, a value format and at most one
 * value record. It then loads the coverage relative to the subtable start.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;

class SingleAdjustmentFormat1 extends LookupSubtable
{
    private GlyphCoverage coverage;

    private int valueFormat;

    private ValueRecord valueRecord;

    SingleAdjustmentFormat1(long offset, int lookupType) {
        super(offset,lookupType);
    }

    public GlyphCoverage getCoverage() {
        return coverage;
    }
    public ValueRecord getValueRecord() {
        return valueRecord;
    }
    public int getValueFormat() {
        return valueFormat;
    }

    @Override
    String describeFormat() {
        return "Lookup single adjustment positioning format1";
    }

    @Override
    void read(BigEndianReader reader) {

        // Fields begin 2 bytes past offset, after the format word already read; the reader seeks
        // only when it is elsewhere.
        if (reader.getPosition() != ValueConverter.convertToLong(Long.valueOf(ValueConverter.convertToLong(Long.valueOf(offset), 10) + 2L), 10))
            reader.seek(ValueConverter.castToLong(ValueConverter.convertToLong(offset, 10) + 2L, 10));

        int coverageOffset = ValueConverter.castToInt(reader.readUInt16(), 8);
        valueFormat = reader.readUInt16();
        // A value format of 0 reads nothing and leaves valueRecord null; otherwise the record
        // starts right after the value format field.
        valueRecord = ValueConverter.convertToInt(Integer.valueOf(valueFormat), 8) == 0 ? null :
                ReadableRecord.load(new ValueRecord(valueFormat, reader.getPosition(), ValueConverter.castToLong(Long.valueOf(offset), 10), false), reader);

        // Coverage is loaded after the value record, because the record is read from the current
        // position.
        coverage = ReadableRecord.load(new GlyphCoverage(ValueConverter.castToLong(Long.valueOf(offset), 10), coverageOffset), reader);
    }
}
