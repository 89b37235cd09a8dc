/*
 * Defines six integer axis-kind codes, 0 to 5, and registers their descriptor once when the class
 * loads.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class AxisKind extends EnumBase {

    public static final int
            CATEGORY = 0,
	VALUE = 1,
	SERIES = 2,
	DATE = 3,
	TIME = 4,
	OTHER = 5;

    static {
        register(new AxisKindDescriptor(AxisKind.class, Integer.class));
    }

    private AxisKind() {
    }
}
