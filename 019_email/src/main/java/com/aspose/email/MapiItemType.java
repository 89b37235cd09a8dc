package com.aspose.email;

/**
 * Enumeration of MAPI item types.
 * 
*/
public final class MapiItemType extends com.aspose.email.system.Enum
{
    /** 
     The item type is not specified.
    
    */
    public static final int None = 0;
    /** 
     A mail item.
    
    */
    public static final int Message = 1;
    /** 
     A contact item.
    
    */
    public static final int Contact = 2;
    /** 
     An appointment item.
    
    */
    public static final int Calendar = 3;
    /** 
     A contact list/distribution list item.
    
    */
    public static final int DistList = 4;
    /** 
     A journal item.
    
    */
    public static final int Journal = 5;
    /** 
     A note item.
    
    */
    public static final int Note = 6;
    /** 
     A task item.
    
    */
    public static final int Task = 7;
    
    private MapiItemType() {}
    
        static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiItemType.class, Integer.class)
                {
            {
                addConstant(StringDecoder.decode(new byte[] {  }), None);
                addConstant(StringDecoder.decode(new byte[] {  }), Message);
                addConstant(StringDecoder.decode(new byte[] {  }), Contact);
                addConstant(StringDecoder.decode(new byte[] {  }), Calendar);
                addConstant(StringDecoder.decode(new byte[] {  }), DistList);
                addConstant(StringDecoder.decode(new byte[] {  }), Journal);
                addConstant(StringDecoder.decode(new byte[] {  }), Note);
                addConstant(StringDecoder.decode(new byte[] {  }), Task);
            }
                });
    }
}
