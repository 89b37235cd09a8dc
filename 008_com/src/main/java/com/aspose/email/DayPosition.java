package com.aspose.email;

/** 
 Enumeration for week of the month
 
*/
public final class DayPosition extends com.aspose.email.system.Enum
{
	public static final int None = 0;

	/** 
	 First week of the month.
	 
	*/
	public static final int First = 1;

	/** 
	 Second week of the month.
	 
	*/
	public static final int Second = 2;

	/** 
	 Third week of the month.
	 
	*/
	public static final int Third = 3;

	/** 
	 Fourth week of the month.
	 
	*/
	public static final int Fourth = 4;

	/** 
	 Last week of the month.
	 
	*/
	public static final int Last = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayPosition.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] { }), None);
			addConstant(StringDecoder.decode(new byte[] { }), First);
			addConstant(StringDecoder.decode(new byte[] { }), Second);
			addConstant(StringDecoder.decode(new byte[] { }), Third);
			addConstant(StringDecoder.decode(new byte[] { }), Fourth);
			addConstant(StringDecoder.decode(new byte[] { }), Last);
		}});
	}

	private DayPosition()
	{
	}
}
