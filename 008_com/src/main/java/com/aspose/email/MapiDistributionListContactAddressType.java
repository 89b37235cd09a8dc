package com.aspose.email;

/**
 The type of email address to be used.
 */
public final class MapiDistributionListContactAddressType extends com.aspose.email.system.Enum
{
	/**
	 Business fax.
	 */
	public static final int BusinessFax=0;
	/**
	 Home fax.
	 */
	public static final int HomeFax=1;
	/**
	 Primary fax.
	 */
	public static final int PrimaryFax=2;
	/**
	 Email address 1.
	 */
	public static final int Email1=4;
	/**
	 Email address 2.
	 */
	public static final int Email2=5;
	/**
	 Email address 3.
	 */
	public static final int Email3=6;
	/**
	 None of the above.
	 */
	public static final int None=3;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListContactAddressType.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);
			addConstant(StringDecoder.decode(new byte[]{}), 5L);
			addConstant(StringDecoder.decode(new byte[]{}), 6L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
		}});
	}
}
