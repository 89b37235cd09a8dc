/*
 * Seven-member enumeration on EnumValue with codes 0 to 6; StyleRule stores one as its value kind,
 * and RuleCache parses it from a counter-style type through a registered handler.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.core.EnumValue;

public final class ValueKind extends EnumValue<ValueKind>
{
    public static final int IF_CODE = 0;
    public static final ValueKind IF;
    public static final int INT_CODE = 1;
    public static final ValueKind INT;
    public static final int TRY_CODE = 2;
    public static final ValueKind TRY;
    public static final int CASE_CODE = 3;
    public static final ValueKind CASE;
    public static final int ELSE_CODE = 4;
    public static final ValueKind ELSE;
    public static final int LONG_CODE = 5;
    public static final ValueKind LONG;
    public static final int VOID_CODE = 6;
    public static final ValueKind VOID;
    static {
        {
            // Instances are built before registerValues is called, so registration finds all
            // seven.
            IF = new ValueKind(IF_CODE);
            INT = new ValueKind(INT_CODE);
            TRY = new ValueKind(TRY_CODE);
            CASE = new ValueKind(CASE_CODE);
            ELSE = new ValueKind(ELSE_CODE);
            LONG = new ValueKind(LONG_CODE);
            VOID = new ValueKind(VOID_CODE);
        }
        registerValues(ValueKind.class);
    }

    protected ValueKind(int code) {
        super(code);
    }

    /**
     * A new StyleRule starts with an instance made by this no-argument constructor.
     */
    public ValueKind() {
    }
}
