/*
 * Declares int constants 0 through 9 and, when the class is first initialized, registers it with
 * the enum conversion base through an integer handler; TextBodyProperties uses VALUE_2 as a switch
 * label, which works because it is a compile-time constant.
 */
package com.aspose.slides;

final class IntConstants extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    private IntConstants()
    {
    }
    
    static 
    {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new IntegerEnumHandler(IntConstants.class, Integer.class));
    }

    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
    public final static int VALUE_4 = 4;
    public final static int VALUE_5 = 5;
    public final static int VALUE_6 = 6;
    public final static int VALUE_7 = 7;
    public final static int VALUE_8 = 8;
    public final static int VALUE_9 = 9;
}
