package com.aspose.email;

/** 
 Specifies one of allowable enumerations of the minimum Microsoft Exchange Server version to build methods against.

*/
public final class ExchangeVersion extends com.aspose.email.system.Enum
{
	/** 
	 Version that supports minimum functionality.

*/
	public static final int Exchange2007 = 0;
	/** 
	 Version that supports more functionality than the <code>Exchange2007</code> version.

*/
	public static final int Exchange2007_SP1 = 1;
	/** 
	 Version that supports more functionality than the <code>Exchange2007_SP1</code> version.

*/
	public static final int Exchange2010 = 2;
	/** 
	 Version that supports more functionality than the <code>Exchange2010</code> version.

*/
	public static final int Exchange2010_SP1 = 3;
	/** 
	 Version that supports more functionality than the <code>Exchange2010_SP1</code> version.

*/
	public static final int Exchange2010_SP2 = 4;
	/** 
	 Version that supports more functionality than the <code>Exchange2010_SP2</code> version.

*/
	public static final int Exchange2013 = 5;
	/** 
	 Version that supports more functionality than the <code>Exchange2013</code> version.

*/
	public static final int Exchange2013_SP1 = 6;
	/** 
	 Version that supports more functionality than the <code>Exchange2013_SP1</code> version.

*/
	public static final int Exchange2016 = 7;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeVersion.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[] {}), Exchange2007);
			addConstant(StringDecoder.decode(new byte[] {}), Exchange2007_SP1);
			addConstant(StringDecoder.decode(new byte[] {}), Exchange2010);
			addConstant(StringDecoder.decode(new byte[] {}), Exchange2010_SP1);
			addConstant(StringDecoder.decode(new byte[] {}), Exchange2010_SP2);
			addConstant(StringDecoder.decode(new byte[] {}), Exchange2013);
			addConstant(StringDecoder.decode(new byte[] {}), Exchange2013_SP1);
			addConstant(StringDecoder.decode(new byte[] {}), Exchange2016);
		}});
	}

	private ExchangeVersion()
	{
	}
}
