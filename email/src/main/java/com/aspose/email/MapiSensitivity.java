package com.aspose.email;

/**
 * <p>Mapi Sensitivity class.</p>
 */
public final class MapiSensitivity
{
    /**
     * Normal item.
     */
    public static final int None = 0;
    
    /**
     * Personal item.
     */
    public static final int Personal = 1;
    
    /**
     * Private item, indicates that the item is private.
     */
    public static final int Private = 2;
    
    /**
     * Confidential item.
     */
    public static final int CompanyConfidential = 3;

    /**
     * Registers each constant's name and value. Entries must match the fields above.
     */
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiSensitivity.class, Integer.class)
        {
            {
            	 addConstant("None", 0L);
            	 addConstant("Personal", 1L);
            	 addConstant("Private", 2L);
            	 addConstant("CompanyConfidential", 3L);
            }
        });
    }

    /**
     * Holds constants only and cannot be instantiated.
     */
    private MapiSensitivity()
    {        
    }
}
