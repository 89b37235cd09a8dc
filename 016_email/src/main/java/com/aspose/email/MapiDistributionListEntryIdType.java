package com.aspose.email;

/** <summary>
 * Specifies the type of entry ID.</summary>
 */
public final class MapiDistributionListEntryIdType
{
	/**
	 * <summary>
	 * The entry ID is a one-off entry ID.
	 * </summary>
	 */
	public static final int OneOff = 0;
	/**
	 * <summary>
	 * The entry ID references a contact.
	 * </summary>
	 */
	public static final int Contact = 3;
	/** <summary>
	 * The entry ID references a distribution list.
	 * </summary>
	 */
	public static final int DistributionList = 4;
	/**
	 * <summary>
	 * The entry ID references a GAL mail user.
	 * </summary>
	 */
	public static final int GalMailUser = 5;
	/**
	 * The entry ID references a GAL distribution list.
	 */
	public static final int GalDistributionList = 6;

		static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiDistributionListEntryIdType.class, Integer.class) {
            {
                        addConstant("OneOff", OneOff);
                        addConstant("Contact", Contact);
                        addConstant("DistributionList", DistributionList);
                        addConstant("GalMailUser", GalMailUser);
                        addConstant("GalDistributionList", GalDistributionList);
            }
        } );
	}
}
