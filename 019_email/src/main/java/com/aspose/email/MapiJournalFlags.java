package com.aspose.email;

/**
 * Contains values that indicate the status of the journal item.
 * 
*/
public final class MapiJournalFlags extends com.aspose.email.system.Enum
{
    /** 
     The journal item does not have any attachments.
    
    */
    public static final int None = 0;
    /** 
     The journal item has attachments.
    
    */
    public static final int HasAttachment = 1073741824;
    
    private MapiJournalFlags() {}
    
        static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalFlags.class, Integer.class)
                {
            {
                addConstant(StringDecoder.decode(new byte[] {  }), None);
                addConstant(StringDecoder.decode(new byte[] {  }), HasAttachment);
            }
                });
    }
}
