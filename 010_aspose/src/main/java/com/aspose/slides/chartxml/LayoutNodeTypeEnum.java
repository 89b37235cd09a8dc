/*
 * Declares seven int codes, 0 through 6, and registers them with the shared enum machinery when
 * the class is first initialized.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class LayoutNodeTypeEnum extends EnumBase
{

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;

    private LayoutNodeTypeEnum()
    {
    }

    /**
     * Runs once at class initialization and hands the registry this class with Integer as the
     * value type.
     */
    static 
    {
        EnumBase.register(new LayoutNodeTypeRegistry(com.aspose.slides.chartxml.LayoutNodeTypeEnum.class, java.lang.Integer.class));
    }
}
