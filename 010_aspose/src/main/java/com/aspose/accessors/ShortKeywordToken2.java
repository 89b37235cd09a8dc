/*
 * Two-member enumeration with the same codes as ShortKeywordToken but a separate type, so
 * TextRunReader's frame and leader values do not share a type.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.core.EnumValue;

public final class ShortKeywordToken2 extends EnumValue<ShortKeywordToken2>
{
    public static final int IF_CODE = 0;
    public static final ShortKeywordToken2 IF;
    public static final int INT_CODE = 1;
    public static final ShortKeywordToken2 INT;
    static {
        {
            IF = new ShortKeywordToken2(IF_CODE);
            INT = new ShortKeywordToken2(INT_CODE);
        }
        registerValues(ShortKeywordToken2.class);
    }

    protected ShortKeywordToken2(int code) {
        super(code);
    }

    /**
     * The no-argument constructor passes no code to the base class.
     */
    public ShortKeywordToken2() {
    }
}
