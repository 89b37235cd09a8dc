/*
 * Registers with EnumHelper, when the class first loads, a table naming Normal as 1 and SmallCaps
 * as 2 over an Integer type; the private constructor blocks instances.
 */
package com.belvovio.parser.internal.c.a.i.t.paint;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class FontVariant extends EnumHelper {
    static {
        EnumHelper.register(new FontVariant.VariantTable());
    }

    private static final class VariantTable extends EnumHelper.ValueEnumInfo {
        VariantTable() {
            super(FontVariant.class, Integer.class);
            addConstant("Normal", 1L);
            addConstant("SmallCaps", 2L);
        }
    }

    private FontVariant() {
    }
}
