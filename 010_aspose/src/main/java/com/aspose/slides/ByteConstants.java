/*
 * Declares byte constants 0 through 6 and, when the class is first initialized, registers it with
 * the enum conversion base through a byte handler.
 */
package com.aspose.slides;

final class ByteConstants extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    /**
     * Private, so no instances can be created.
     */
    private ByteConstants()
    {
    }
    
    static 
    {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new ByteEnumHandler(ByteConstants.class, Byte.class));
    }
    
    public final static byte VALUE_0 = 0;
    public final static byte VALUE_1 = 1;
    public final static byte VALUE_2 = 2;
    public final static byte VALUE_3 = 3;
    public final static byte VALUE_4 = 4;
    public final static byte VALUE_5 = 5;
    public final static byte VALUE_6 = 6;
}
