package com.aspose.email;

/**
 * Contains values that indicate the document status of the journal item.
 * 
*/
public final class MapiJournalDocumentStatus extends com.aspose.email.system.Enum
{
    /** 
     The document is not a printed, saved, routed, or posted.
    
    */
    public static final int None = 0;
    /** 
     The document was printed.
    
    */
    public static final int Printed = 1;
    /** 
     The document was saved.
    
    */
    public static final int Saved = 2;
    /** 
     The document was routed.
    
    */
    public static final int Routed = 4;
    /** 
     The document was posted.
    
    */
    public static final int Posted = 8;
    
    private MapiJournalDocumentStatus() {}
    
        static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiJournalDocumentStatus.class, Integer.class)
                {
            {
                addConstant(StringDecoder.decode(new byte[] {  }), None);
                addConstant(StringDecoder.decode(new byte[] {  }), Printed);
                addConstant(StringDecoder.decode(new byte[] {  }), Saved);
                addConstant(StringDecoder.decode(new byte[] {  }), Routed);
                addConstant(StringDecoder.decode(new byte[] {  }), Posted);
            }
                });
    }
}
