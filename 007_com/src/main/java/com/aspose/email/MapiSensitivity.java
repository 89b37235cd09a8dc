package com.aspose.email;

/** 
 * Specifies the sensitivity of an email message.
 */
public final class MapiSensitivity extends com.aspose.email.system.Enum
{    
    /** 
     * not specified.
     */
    public static final int None = 0;
    
    /** 
     * personal.
     */
    public static final int Personal = 1;
    
    /** 
     * private.
     */
    public static final int Private = 2;
    
    /** 
     * company confidential.
     */
    public static final int CompanyConfidential = 3;
    
    static
    {
    	register(new OrdinalZeroToThreeEnumB(MapiSensitivity.class, Integer.class));
    }
    
    private MapiSensitivity()
    {
    }
}
