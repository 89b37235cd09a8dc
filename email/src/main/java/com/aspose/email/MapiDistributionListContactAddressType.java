package com.aspose.email;

/**
 * Specifies contact address types for a distribution list.
*/
public final class MapiDistributionListContactAddressType extends com.aspose.email.system.Enum
{
	/**
	 * <p>Specifies a business fax phone.</p>
	*/
	public static final int BusinessFax=0;
	
	/**
	 * <p>Specifies a home fax phone.</p>
	*/
	public final static int HomeFax=1;
	
	/**
	 * <p>Specifies a primary fax phone.</p>
	*/
	public final static int PrimaryFax=2;
	
	/**
	 * <p>Specifies the first email address.</p>
	*/
	public final static int Email1=4;
	
	/**
	 * <p>Specifies the second email address.</p>
	*/
	public final static int Email2=5;
	
	/**
	 * <p>Specifies the third email address.</p>
	*/
	public final static int Email3=6;
	
	/**
	 * <p>Specifies no address type.</p>
	*/
	public final static int None=3;
	
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListContactAddressType.class, Integer .class)
        {
            {
                addConstant(ResourceStringReader.decodeString(new byte[] {}), BusinessFax);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), HomeFax);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), PrimaryFax);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), Email1);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), Email2);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), Email3);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), None);
            }
        });
    }
}
