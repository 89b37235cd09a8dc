/*
 * Declares the unit-of-measure constants None, Inch and Cm as values 0 to 2 of Byte type, by
 * registering a constants descriptor with EnumHelper when the class loads.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies the unit of measure.
 */

public final class MeasureUnit extends EnumHelper {

    static {
        EnumHelper.register(new MeasureUnitConstants());
    }

    /**
     * The private constructor means no instances exist; only the registered constants are used.
     */
    private MeasureUnit() {
    }

    private static final class MeasureUnitConstants extends EnumHelper.ValueEnumInfo {
        MeasureUnitConstants() {
            super(MeasureUnit.class, Byte.class);
            addConstant("None", 0L);
            addConstant("Inch", 1L);
            addConstant("Cm", 2L);
        }
    }

}
