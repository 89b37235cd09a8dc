package com.aspose.email;

/** 
 Enumeration that specifies the DSN action parameter values.
 
*/
public final class DSNAction extends com.aspose.email.system.Enum
{
	/** 
	 dsn-action parameter is not set.
	 
	*/
	public static final int None = 0;

	/** 
	 Delivery is delayed.
	 
	*/
	public static final int Delayed = 1;

	/** 
	 Delivery was successful.
	 
	*/
	public static final int Delivered = 2;

	public static final int Expanded = 3;

	/** 
	 Delivery failed.
	 
	*/
	public static final int Failed = 4;

	/** 
	 Delivery has been relayed by a Gateway which accepted responsibility for message.
	 
	*/
	public static final int Relayed = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DSNAction.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] { }), None);
			addConstant(StringDecoder.decode(new byte[] { }), Delayed);
			addConstant(StringDecoder.decode(new byte[] { }), Delivered);
			addConstant(StringDecoder.decode(new byte[] { }), Expanded);
			addConstant(StringDecoder.decode(new byte[] { }), Failed);
			addConstant(StringDecoder.decode(new byte[] { }), Relayed);
		}});
	}

	private DSNAction()
	{
	}
}
