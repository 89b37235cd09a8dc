/*
 * Integer codes for the kind of address a list member points to: fax codes 0 to 2, None 3 and
 * email codes 4 to 6. The codes are registered with the enum helper so values can be validated and
 * named.
 */
package com.aspose.email;

/** 
 Specifies the types of contact addresses.
*/
public final class MapiDistributionListContactAddressType extends com.aspose.email.system.Enum
{
    /** 
     A business fax address.
    */
    public static final int BusinessFax = 0;
    /** 
     A home fax address.
    */
    public static final int HomeFax = 1;
    
    /** 
     A primary fax address.
    */
    public static final int PrimaryFax = 2;
    
    /** 
     Default email address.
    */
    public static final int Email1 = 4;
    
    /** 
     Secondary email address.
    */
    public static final int Email2 = 5;
    
    /** 
     Tertiary email address.
    */
    public static final int Email3 = 6;
    
    /**
     * None (3) sits between the fax and email codes. createMember assigns it to long-form entries,
     * and the public member constructor uses it as the starting value.
     */
    public static final int None = 3;
    
    /**
     * Registration makes Enum.isDefined accept exactly these seven values, which
     * MapiDistributionListMember.setContactAddressType relies on.
     */
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListContactAddressType.class, java.lang.Integer.class) 
            {
                {
                    addConstant(StringDecoder.decode(new byte[] {}), 0);
                    addConstant(StringDecoder.decode(new byte[] {}), 1);
                    addConstant(StringDecoder.decode(new byte[] {}), 2);
                    addConstant(StringDecoder.decode(new byte[] {}), 4);
                    addConstant(StringDecoder.decode(new byte[] {}), 5);
                    addConstant(StringDecoder.decode(new byte[] {}), 6);
                    addConstant(StringDecoder.decode(new byte[] {}), 3);
                }
            });
    }
}
