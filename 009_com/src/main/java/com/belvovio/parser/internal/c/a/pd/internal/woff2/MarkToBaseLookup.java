/*
 * Reads a mark-to-base positioning subtable. After the 2-byte format word it reads five 16-bit
 * fields. It then loads the mark array, base array, mark coverage and attachment table at offsets
 * relative to the subtable start. The mark coverage count must equal the mark array count, and the
 * attachment table is sized from the base count and the mark class count.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;

class MarkToBaseLookup extends LookupSubtable {
    private GlyphCoverage markArray;
    private GlyphCoverage baseArray;
    private GlyphRange markCoverage;
    private MarkBaseAttachment markToBaseAttachment;
    private int markClassCount;

    MarkToBaseLookup(long offset, int lookupType) {
        super(offset, lookupType);
    }

    public GlyphCoverage getMarkArray() {
        return markArray;
    }
    public GlyphCoverage getBaseArray() {
        return baseArray;
    }
    public GlyphRange getMarkCoverage() {
        return markCoverage;
    }
    public MarkBaseAttachment getMarkToBaseAttachment() {
        return markToBaseAttachment;
    }


    @Override
    String describeFormat() {
        return "Lookup mark to base";
    }


    @Override
    void read(BigEndianReader reader) {
        // Fields begin 2 bytes past offset, after the format word that SubtableListReader already
        // read; the reader seeks only if it is elsewhere. For example, offset 100 means reading
        // starts at 102.
        if (reader.getPosition() != ValueConverter.convertToLong(Long.valueOf(ValueConverter.convertToLong(Long.valueOf(offset), 10) + 2L), 10))
            reader.seek(ValueConverter.castToLong(ValueConverter.convertToLong(offset, 10) + 2L, 10));

        int markArrayOffset = reader.readUInt16();
        int baseArrayOffset = reader.readUInt16();
        // markClassCount is kept because the attachment table needs it as one of its sizes.
        markClassCount = ValueConverter.castToInt(reader.readUInt16(), 8);
        int markCoverageOffset = ValueConverter.castToInt(reader.readUInt16(), 8);
        int markToBaseOffset = ValueConverter.castToInt(reader.readUInt16(), 8);

        // GlyphCoverage receives the subtable offset and the relative offset separately, while
        // GlyphRange and MarkBaseAttachment receive a precomputed absolute offset, such as 100 +
        // 40 = 140.
        markArray = ReadableRecord.load(new GlyphCoverage(ValueConverter.castToLong(Long.valueOf(offset), 10), ValueConverter.castToLong(Integer.valueOf(markArrayOffset), 8)), reader);
        baseArray = ReadableRecord.load(new GlyphCoverage(ValueConverter.castToLong(Long.valueOf(offset), 10), ValueConverter.castToLong(Integer.valueOf(baseArrayOffset), 8)), reader);
        markCoverage = ReadableRecord.load(new GlyphRange(ValueConverter.convertToLong(Long.valueOf(ValueConverter.castToLong(Long.valueOf(offset), 10) + markCoverageOffset), 11)), reader);
        // A count mismatch throws LookupFormatException before the attachment table is read.
        if (markCoverage.getGlyphCount() != markArray.getGlyphCount()) {
            throw new LookupFormatException(
                    StringUtils.format("Length in glyphs for MarkCoverage={0}and MarkArray={1} differs but must be the same for {2}",
                    ValueConverter.box(markArray.getGlyphCount()), ValueConverter.box(markCoverage.getGlyphCount()), describeFormat()));
        }
        // The attachment is loaded last because its sizes come from baseArray's glyph count and
        // markClassCount; for example 10 bases and 3 classes.
        markToBaseAttachment = ReadableRecord.load(
                new MarkBaseAttachment(
                        ValueConverter.convertToLong(Long.valueOf(ValueConverter.castToLong(Long.valueOf(offset), 10) + markToBaseOffset), 11),
                        baseArray.getGlyphCount(),
                        markClassCount),
                reader);

    }
}
