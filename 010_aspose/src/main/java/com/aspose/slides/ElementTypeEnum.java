/*
 * Holds ten int constants, 0 to 9, in a class with only a private constructor. Its static block
 * registers an ElementTypeInfo for this class with EnumBase once, at class initialization, using
 * Integer as the value type.
 */
package com.aspose.slides;

final class ElementTypeEnum extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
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


    static
    {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new ElementTypeInfo(ElementTypeEnum.class, Integer.class));
    }


    private ElementTypeEnum()
    {
        super();
    }
}
