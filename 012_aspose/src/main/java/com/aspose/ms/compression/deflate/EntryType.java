/*
 * Integer constants for entry types 0 to 2, registered with EnumUtil through EntryTypeInfo, which
 * supplies their names.
 */
package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.system.EnumUtil;

final class EntryType extends EnumUtil {
    public static final int UNKNOWN = 0;
    public static final int LITERAL = 1;
    public static final int REPLICATE = 2;

    static {
        register(new EntryTypeInfo(EntryType.class, Integer.class));
    }

    private EntryType() {
    }
}
