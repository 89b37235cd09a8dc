package com.aspose.email;

/**
 * Enumeration of possible values for MapiMessage Importance field.
 * 
*/
public final class MapiImportance extends com.aspose.email.system.Enum
{
    /** 
     Indicates low importance property value.
    
    */
    public static final int Low = 0;
    /** 
     Indicates normal importance property value.
    
    */
    public static final int Normal = 1;
    /** 
     Indicates high importance property value.
    
    */
    public static final int High = 2;
    
    private MapiImportance() {}
    
        static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiImportance.class, Integer.class)
                {
            {
                addConstant(StringDecoder.decode(new byte[] {  }), Low);
                addConstant(StringDecoder.decode(new byte[] {  }), Normal);
                addConstant(StringDecoder.decode(new byte[] {  }), High);
            }
                });
    }
}
