/*
 * Registers four named integer constants, Standard 0, Exact 1, ExactMaxAllowed 2 and SmallObject
 * 3, so allocator-type numbers can be turned back into names.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class AllocationType extends EnumHelper {
    private static final class Constants extends EnumHelper.ValueEnumInfo {
        Constants() {
            super(AllocationType.class, Integer.class);
            addConstant("Standard", 0L);
            addConstant("Exact", 1L);
            addConstant("ExactMaxAllowed", 2L);
            addConstant("SmallObject", 3L);
        }
    }

    static {
        // Registration runs once when the class loads; the private constructor means no instances
        // are ever made.
        EnumHelper.register(new AllocationType.Constants());
    }

    private AllocationType() {
    }
}
