/*
 * Contact address kinds as plain int constants from 0 to 6, registered with the shared enum
 * registry so that setContactAddressType in MapiDistributionListMember rejects any other value,
 * such as 7.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiDistributionListContactAddressType extends Enum
{
	public static final int BusinessFax = 0;
	public static final int HomeFax = 1;
	public static final int PrimaryFax = 2;
	public static final int Email1 = 4;
	public static final int Email2 = 5;
	public static final int Email3 = 6;
	/**
	 * None is 3 rather than last; createMember gives it to every member whose isOneOff bit is
	 * clear, and buildMemberEntryId shifts the value into bits 4 to 6 of a control byte, so each
	 * value must fit in three bits.
	 */
	public static final int None = 3;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiDistributionListContactAddressType.class, Integer.class)
		{
			{
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListContactAddressType.BusinessFax);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListContactAddressType.HomeFax);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListContactAddressType.PrimaryFax);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListContactAddressType.Email1);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListContactAddressType.Email2);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListContactAddressType.Email3);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListContactAddressType.None);
			}
		});
	}
}
