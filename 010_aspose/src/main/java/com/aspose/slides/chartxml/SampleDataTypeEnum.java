/*
 * Declares six int codes, 0 through 5, and registers them with the shared enum machinery when the
 * class is first initialized.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class SampleDataTypeEnum extends EnumBase
{

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;

    private SampleDataTypeEnum()
    {
    }

    /**
     * Runs once at class initialization and hands the registry this class with Integer as the
     * value type.
     */
    static 
    {
        EnumBase.register(new SampleDataTypeRegistry(com.aspose.slides.chartxml.SampleDataTypeEnum.class, java.lang.Integer.class));
    }
}
