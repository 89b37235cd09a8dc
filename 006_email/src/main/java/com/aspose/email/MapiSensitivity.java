package com.aspose.email;

/**
 * Defines the sensitivity option for the message.
 * 
 */
public final class MapiSensitivity extends com.aspose.email.system.Enum {
    /**
     * Does not have any sensitivity. This is similar to Normal item type for MSG.
     * 
     */
    
    public static final int None = 0x00000000;

    /**
     * Item is personal.
     * 
     */
    public static final int Personal = 0x00000001;

    /**
     * Item is private.
     * 
     */
    public static final int Private = 0x00000002;

    /**
     * Item is company confidential.
     * 
     */
    public static final int CompanyConfidential = 0x00000003;
    
    static {
        com.aspose.email.system.Enum.register(new MapiFlagEnum(MapiSensitivity.class, Integer.class));
    }

    private MapiSensitivity() {
    }
}
