/*
 * Two-member enumeration on EnumValue with codes 0 and 1; both instances are created before
 * registerValues is called in the static initialiser.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.core.EnumValue;

public final class ShortKeywordToken extends EnumValue<ShortKeywordToken>
{
    public static final int IF_CODE = 0;
    public static final ShortKeywordToken IF;
    public static final int INT_CODE = 1;
    public static final ShortKeywordToken INT;
    static {
        {
            IF = new ShortKeywordToken(IF_CODE);
            INT = new ShortKeywordToken(INT_CODE);
        }
        registerValues(ShortKeywordToken.class);
    }

    protected ShortKeywordToken(int code) {
        super(code);
    }

    /**
     * The no-argument constructor passes no code to the base class.
     */
    public ShortKeywordToken() {
    }
}
