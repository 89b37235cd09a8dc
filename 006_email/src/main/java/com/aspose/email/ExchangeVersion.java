/*
 * Lists Exchange server versions as integer constants ascending from 0 to 7, so a later release
 * has a larger value; the static block registers all eight with the enum base class.
 */
package com.aspose.email;

//
// Summary:
//     Exchange server version.

public final class ExchangeVersion extends com.aspose.email.system.Enum
{
	/**
	 * Private constructor: the class only carries constants.
	 */
	private ExchangeVersion()
	{}

	public static final int Exchange2007 = 0;
	/**
	 * Exchange 2007 Service Pack 1.
	 * 
	 */
	public static final int Exchange2007_SP1 = 1;
	public static final int Exchange2010 = 2;
	public static final int Exchange2010_SP1 = 3;
	public static final int Exchange2010_SP2 = 4;
	public static final int Exchange2013 = 5;
	public static final int Exchange2013_SP1 = 6;
	public static final int Exchange2016 = 7;

	static
	{
		register(new EightValueSimpleEnum(ExchangeVersion.class, Integer.class));
	}
}
