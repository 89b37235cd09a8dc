package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Specifies the possible end time types.
*/
public final class EndType extends Enum
{
	/** 
	 No end time is specified.
	*/
	public static final int None = 0;
	/** 
	 The end time is specified until an ending date.
	*/
	public static final int Until = 1;
	/** 
	 The end time is specified based on a count.
	*/
	public static final int Count = 2;
	static
	{
		register(new SimpleEnum(EndType.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private EndType()
	{
		super();
	}
}
