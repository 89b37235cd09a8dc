/*
 * Used by SubtableListReader for any lookup type and format that has no specific reader. Reading
 * only positions the reader two bytes past the subtable offset, just after the format word, and
 * parses nothing else.
 */
package com.belvovio.parser.internal.c.a.pd.internal.woff2;

import com.belvovio.parser.internal.core.engine.pd.internal.convert.ValueConverter;

class SapLookupSubtable extends LookupSubtable {

    SapLookupSubtable(long offset, int lookupType) {
        super(offset, lookupType);
    }

    @Override
    String describeFormat() {
        return "TTFGPOSLookupSAPTable";
    }

    @Override
    void read(BigEndianReader reader) {

        if (reader.getPosition() != ValueConverter.convertToLong(Long.valueOf(ValueConverter.convertToLong(Long.valueOf(offset), 10) + 2L), 10))
            reader.seek(ValueConverter.castToLong(ValueConverter.convertToLong(offset, 10) + 2L, 10));
    }
}
