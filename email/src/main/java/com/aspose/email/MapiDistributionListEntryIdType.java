package com.aspose.email;

/**
 * Describes the type of a <code>MapiDistributionListMember</code>.
*/
public final class MapiDistributionListEntryIdType extends com.aspose.email.system.Enum
{
	/**
	 * <p>Specifies a member represented by a one-off member.</p>
	*/
	public static final int OneOff=0;
	
	/**
	 * <p>Specifies a member represented by a contact.</p>
	*/
	public static final int Contact=3;
	
	/**
	 * <p>Specifies a member represented by a distribution list.</p>
	*/
	public static final int DistributionList=4;
	
	/**
	 * <p>Specifies a member represented by a GAL mail user.</p>
	*/
	public static final int GalMailUser=5;
	
	/**
	 * <p>Specifies a member represented by a GAL distribution list.</p>
	*/
	public static final int GalDistributionList=6;
	
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListEntryIdType.class, Integer .class)
        {
            {
                addConstant(ResourceStringReader.decodeString(new byte[] {}), OneOff);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), Contact);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), DistributionList);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), GalMailUser);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), GalDistributionList);
            }
        });
    }
}
