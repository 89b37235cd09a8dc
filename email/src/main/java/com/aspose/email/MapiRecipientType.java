package com.aspose.email;

/**
 * <p>Mapi Recipient Type class.</p>
 */
public final class MapiRecipientType
{
    /**
     * Specifies that the recipient is the MapiMessage’s Sender
     */
    public static final int MAPI_ORIG = 0;
    
    /**
     * Primary (To) recipient.
     */
    public static final int MAPI_TO = 1;
    
    /**
     * Carbon copy (Cc) recipient.
     */
    public static final int MAPI_CC = 2;
    
    /**
     * Blind carbon copy (Bcc) recipient.
     */
    public static final int MAPI_BCC = 3;
    
    public static final int MAPI_P1 = 0x10000000;
    
    /**
     * 0x80000000 is Integer.MIN_VALUE as an int, so it is registered as -2147483648L below.
     */
    public static final int MAPI_SUBMITTED = 0x80000000;
    
    /**
     * Specifies that the recipient type is unknown
     */
    public static final int Unknown = -1;    

    /**
     * Registered names and values mirror the constants above and must be kept in step with them.
     */
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientType.class, Integer.class)
        {
            {             
            	 addConstant("MAPI_ORIG", 0L);
            	 addConstant("MAPI_TO", 1L);
            	 addConstant("MAPI_CC", 2L);
            	 addConstant("MAPI_BCC", 3L);
            	 addConstant("MAPI_P1", 0x10000000L);
            	 addConstant("MAPI_SUBMITTED", -2147483648L);     
            	 addConstant("Unknown", -1L);
            }
        });
    }

    /**
     * Holds constants only and cannot be instantiated.
     */
    private MapiRecipientType()
    {        
    }
}
