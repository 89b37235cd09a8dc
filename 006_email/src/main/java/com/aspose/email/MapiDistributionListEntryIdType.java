package com.aspose.email;

/**
 * Type of entry id of distribution list member.
 */
public final class MapiDistributionListEntryIdType extends com.aspose.email.system.Enum
{
	/**
	 * Members whose entry ids of type 0.
	 */
	public static final int OneOff = 0;
	/**
	 * Members whose entry ids of type 3.
	 */
	public static final int Contact = 3;
	/**
	 * Members whose entry ids of type 4.
	 */
	public static final int DistributionList = 4;
	/**
	 * Members whose entry ids of type 5.
	 */
	public static final int GalMailUser = 5;
	/**
	 * Members whose entry ids of type 6.
	 */
	public static final int GalDistributionList = 6;
	
	static { com.aspose.email.system.Enum.register(new EntryIdTypeEnum(MapiDistributionListEntryIdType.class, Integer.class)); }
}
