package com.aspose.email;

/** 
 Specifies the kinds of entries a distribution list member can refer to.
*/
public final class MapiDistributionListEntryIdType extends com.aspose.email.system.Enum
{
    /** 
     The entry to a one-off address.
    */
    public static final int OneOff = 0;
    
    /** 
     The entry to a contact.
    */
    public static final int Contact = 3;
    
    /** 
     The entry to a distribution list.
    */
    public static final int DistributionList = 4;
    
    /** 
     The entry is a GAL mail user.
    */
    public static final int GalMailUser = 5;
    
    /** 
     The entry is a GAL distribution list.
    */
    public static final int GalDistributionList = 6;
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListEntryIdType.class, java.lang.Integer.class) 
            {
                {
                    addConstant(StringDecoder.decode(new byte[] {}), 0);
                    addConstant(StringDecoder.decode(new byte[] {}), 3);
                    addConstant(StringDecoder.decode(new byte[] {}), 4);
                    addConstant(StringDecoder.decode(new byte[] {}), 5);
                    addConstant(StringDecoder.decode(new byte[] {}), 6);
                }
            });
    }
}
