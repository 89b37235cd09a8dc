/*
 * Registers an integer-backed EnumBase type in a static initializer. Its seven constants hold 0,
 * 4, 8 and 12, and FIFTH to SEVENTH repeat 0, 4 and 8.
 */
package com.aspose.slides.pa2137a2a.p6a2feef8.pbdb106a0.pf4dd765c.pbdb106a0.records;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class RecordTypes extends EnumBase {
    public static final int FIRST = 0;
    public static final int SECOND = 4;
    public static final int THIRD = 8;
    public static final int FOURTH = 12;
    public static final int FIFTH = 0;
    public static final int SIXTH = 4;
    public static final int SEVENTH = 8;

    private RecordTypes() {
    }

    static {
        // Registration runs once, when the class loads, with Integer as the value type.
        EnumBase.register(new EnumInfo(RecordTypes.class, Integer.class));
    }
}
