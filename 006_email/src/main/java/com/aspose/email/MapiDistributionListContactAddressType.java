package com.aspose.email;

/**
 * Address types for distribution list contact.
 */
public final class MapiDistributionListContactAddressType extends com.aspose.email.system.Enum
{
	/**
	 * Use business fax.
	 */
	public static final int BusinessFax = 0;
	/**
	 * Use home fax.
	 */
	public static final int HomeFax = 1;
	/**
	 * Use primary fax.
	 */
	public static final int PrimaryFax = 2;
	/**
	 * Don't include into distribution list.
	 */
	public static final int None = 3;
	/**
	 * Use email 1.
	 */
	public static final int Email1 = 4;
	/**
	 * Use email 2.
	 */
	public static final int Email2 = 5;
	/**
	 * Use email 3.
	 */
	public static final int Email3 = 6;
	
	static { com.aspose.email.system.Enum.register(new ItemTypeEnum(MapiDistributionListContactAddressType.class, Integer.class)); }
}
