package com.aspose.email;

/** 
 Enumerates date comparison types for <c>MailQueryBuilder</c> class.
 
*/
public final class DateComparisonType extends com.aspose.email.system.Enum
{
	/** 
	 The date only will be compared.
	 
	*/
	public static final int ByDate = 0;

	/** 
	 The date and time will be compared.
	 
	*/
	public static final int ByDateTime = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DateComparisonType.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] { }), ByDate);
			addConstant(StringDecoder.decode(new byte[] { }), ByDateTime);
		}});
	}

	private DateComparisonType()
	{
	}
}
