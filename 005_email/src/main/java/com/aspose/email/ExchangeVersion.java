package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeVersion extends Enum
{
	// Exchange Server 2007
	public static final int Exchange2007 = 0;
	// Exchange Server 2007 with Service Pack 1
	public static final int Exchange2007_SP1 = 1;
	// Exchange Server 2010 RTM
	public static final int Exchange2010 = 2;
	// Exchange Server 2010 with Service Pack 1
	public static final int Exchange2010_SP1 = 3;
	// Exchange Server 2010 with Service Pack 2
	public static final int Exchange2010_SP2 = 4;
	// Exchange Server 2013 RTM
	public static final int Exchange2013 = 5;
	// Exchange Server 2013 with Service Pack 1
	public static final int Exchange2013_SP1 = 6;
	// Exchange Server 2016
	public static final int Exchange2016 = 7;

	static
	{
		register(new Enum.SimpleEnum(ExchangeVersion.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Exchange2007);
				addConstant(ResourceStringDecoder.decode(new byte[]{}),
			            Exchange2007_SP1);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Exchange2010);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Exchange2010_SP1);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Exchange2010_SP2);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Exchange2013);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Exchange2013_SP1);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Exchange2016);
			}
		});
	}

	private ExchangeVersion() { }
}
