/*
 * Holds eight int constants, 0 to 7, in a class that cannot be instantiated. Initializing the
 * class registers an AxisTypeInfo for it with EnumBase, using Integer as the value type.
 */
package com.aspose.slides;

final class AxisTypeEnum extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
    public final static int VALUE_4 = 4;
    public final static int VALUE_5 = 5;
    public final static int VALUE_6 = 6;
    public final static int VALUE_7 = 7;


    static
    {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new AxisTypeInfo(AxisTypeEnum.class, Integer.class));
    }


    private AxisTypeEnum()
    {
        super();
    }
}
