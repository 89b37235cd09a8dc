package com.aspose.email;

/**  
 *  Specifies the originator, primary recipient or copy recipient of the mapi message.
 */
public final class MapiRecipientType extends com.aspose.email.system.Enum            
{
    /**  
     * the originator of the message
     */
    public static final int MAPI_ORIG = 0; 
    
    /**  
     * a primary recipient
     */
    public static final int MAPI_TO = 1;
       
    /**  
     * a copy recipient
     */
    public static final int MAPI_CC = 2;   
    
    /**  
     * a blind copy recipient
     */
    public static final int MAPI_BCC = 3;
    
    /**  
     * a P1 recipient
     */
    public static final int MAPI_P1 = 0x10000000;

    /**  
     * the recipient type is undefined
     */
    public static final int Unknown = -1;   
    
    static
    {
    	register(new MaskedSignedEnum(MapiRecipientType.class, Integer.class));
    }
  
    private MapiRecipientType()
    {
    }
}
