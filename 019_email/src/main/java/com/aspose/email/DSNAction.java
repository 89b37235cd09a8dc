package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents an action based on the Action field of DSN report.
*/
public final class DSNAction extends Enum
{
	/** 
	 The Action is not presented or None.
	*/
	public static final int None = 0;
	/** 
	 Indicates that the message has been delayed.
	*/
	public static final int Delayed = 1;
	/** 
	 Indicates that the message has been delivered.
	*/
	public static final int Delivered = 2;
	/** 
	 Indicates that the recipient has been expanded.
	*/
	public static final int Expanded = 3;
	/** 
	 Indicates that the message has failed.
	*/
	public static final int Failed = 4;
	/** 
	 Indicates that the message has been relayed.
	*/
	public static final int Relayed = 5;

	static
	{
		Enum.register(new Enum.SimpleEnum(DSNAction.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
			}
		});
	}

	private DSNAction()
	{
		super();
	}
}
