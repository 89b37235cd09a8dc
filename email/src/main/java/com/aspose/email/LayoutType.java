package com.aspose.email;

/** 
 An enumeration containing layout types of MIME document parts.
*/
public final class LayoutType extends com.aspose.email.system.Enum
{
    /** Represents no display layout. */
    public static final int Nodisplay = 1;
    
    /** Represents fixed width layout. */
    public static final int Fixed = 2;
    
    /** Represents responsive layout. */
    public static final int Responsive = 3;
    
    /** Represents fixed height layout. */
    public static final int FixedHeight = 4;
    
    /** Represents fill layout. */
    public static final int Fill = 5;
    
    /** Represents container layout. */
    public static final int Container = 6;
    
    /** Represents flexible box layout. */
    public static final int Flex = 7;
    
    /** Represents intrinsic layout. */
    public static final int Intrinsic = 8;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(LayoutType.class, Integer.class)
        {
            {
                addConstant(com.aspose.email.StringDecoder.decode(new byte[] {}), 1L);
                addConstant(com.aspose.email.StringDecoder.decode(new byte[] {}), 2L);
                addConstant(com.aspose.email.StringDecoder.decode(new byte[] {}), 3L);
                addConstant(com.aspose.email.StringDecoder.decode(new byte[] {}), 4L);
                addConstant(com.aspose.email.StringDecoder.decode(new byte[] {}), 5L);
                addConstant(com.aspose.email.StringDecoder.decode(new byte[] {}), 6L);
                addConstant(com.aspose.email.StringDecoder.decode(new byte[] {}), 7L);
                addConstant(com.aspose.email.StringDecoder.decode(new byte[] {}), 8L);
            }
        });
    }

    private LayoutType()
    {
    }
}
