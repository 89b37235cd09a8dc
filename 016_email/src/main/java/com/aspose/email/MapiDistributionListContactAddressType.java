/*
 * Integer constants for the kind of address a distribution list member points at. The static block
 * registers them with the enum helper so values can be checked and named by value.
 */
package com.aspose.email;

/** <summary>
 * Specifies contact email address type</summary>
 */
public final class MapiDistributionListContactAddressType
{
	public static final int BusinessFax = 0;
	public static final int HomeFax = 1;
	public static final int PrimaryFax = 2;
	public static final int Email1 = 4;
	public static final int Email2 = 5;
	public static final int Email3 = 6;
	/**
	 * None is 3, which falls between the fax and email values. parseMember forces this value when
	 * a member entry has no one-off bit, and every value here fits in the three bits that the
	 * member flag byte holds.
	 */
	public static final int None = 3;

		/**
		 * After this registration, setContactAddressType in MapiDistributionListMember can refuse
		 * any value not listed here through Enum.isDefined.
		 */
		static
	{
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiDistributionListContactAddressType.class, Integer.class) {
            {
                        addConstant("BusinessFax", BusinessFax);
                        addConstant("", HomeFax);
                        addConstant("PrimaryFax", PrimaryFax);
                        addConstant("Email1", Email1);
                        addConstant("Email2", Email2);
                        addConstant("Email3", Email3);
                        addConstant("None", None);
            }
        } );
	}
}
