package com.aspose.ms.internal.codec.jpeg.codec.jpeg;

import com.aspose.slides.runtime.internal.EnumTable;

/**
 * Maps the names Fast, Slow and Float to the values 0, 1 and 2 for DctMethod.
 */
final class DctMethodTable extends EnumTable {
    DctMethodTable(Class enumType, Class valueType) {
        super(enumType, valueType);
        addValue("Fast", 0L);
        addValue("Slow", 1L);
        addValue("Float", 2L);
    }
}
