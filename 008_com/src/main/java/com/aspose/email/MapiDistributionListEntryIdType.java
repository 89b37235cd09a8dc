package com.aspose.email;

/**
 Types of Mapi distribution list entries.
 */
public final class MapiDistributionListEntryIdType extends com.aspose.email.system.Enum
{
	/**
	 The recipient doesn't already exist within the store.
	 */
	public static final int OneOff=0;
	/**
	 The recipient is an existing contact.
	 */
	public static final int Contact=3;
	/**
	 The recipient is an existing distribution list.
	 */
	public static final int DistributionList=4;
	/**
	 The recipient is a Global Address List mail user.
	 */
	public static final int GalMailUser=5;
	/**
	 The recipient is a Global Address List distribution list.
	 */
	public static final int GalDistributionList=6;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListEntryIdType.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);
			addConstant(StringDecoder.decode(new byte[]{}), 5L);
			addConstant(StringDecoder.decode(new byte[]{}), 6L);
		}});
	}
}
