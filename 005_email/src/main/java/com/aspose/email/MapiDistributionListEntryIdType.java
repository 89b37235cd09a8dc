/*
 * Kinds of member entry id as int constants, registered so that setEntryIdType accepts only 0, 3,
 * 4, 5 and 6, while 1 and 2 throw.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiDistributionListEntryIdType extends Enum
{
	/**
	 * The value sits in the low four bits of a member entry id's control byte, which createMember
	 * reads back with a 0x0F mask.
	 */
	public static final int OneOff = 0;
	public static final int Contact = 3;
	public static final int DistributionList = 4;
	public static final int GalMailUser = 5;
	public static final int GalDistributionList = 6;

	static
	{
		Enum.register(new Enum.SimpleEnum(MapiDistributionListEntryIdType.class, Integer.class)
		{
			{
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListEntryIdType.OneOff);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListEntryIdType.Contact);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListEntryIdType.DistributionList);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListEntryIdType.GalMailUser);
				addConstant(EncodedStrings.decode(new byte[]{}), MapiDistributionListEntryIdType.GalDistributionList);
			}
		});
	}
}
