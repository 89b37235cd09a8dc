package com.aspose.email;

/**
 * Specifies the types of recipients.
 * 
 */
public final class MapiRecipientType extends com.aspose.email.system.Enum {

    /**
     * Client default property type : -1.
     * 
     */
    public static final int Unknown = -1;
    
    /**
     * Originator of the message : 0.
     * 
     */
    public static final int MAPI_ORIG = 0;

    /**
     * Primary or "To" recipient of the message : 1.
     * 
     */
    public static final int MAPI_TO = 0x1;

    /**
     * Carbon copy recipient of the message : 2.
     * 
     */
    public static final int MAPI_CC = 0x2;

    /**
     * Blind carbon copy recipient of the message : 3.
     * 
     */
    public static final int MAPI_BCC = 0x3;

    /**
     * A recipient for the whole message : 0x10000000
     * 
     */
    public static final int MAPI_P1 = 0x10000000;

    static {
        com.aspose.email.system.Enum.register(new RecipientTypeEnum(MapiRecipientType.class, Integer.class));
    }

    private MapiRecipientType() {
    }
}
