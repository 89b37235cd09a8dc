package com.aspose.email;

/**
 Specifies the document format.
*/
public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum
{
	/** 
	 Compound file format which is used by default for storing .msg files.
	*/
	public static final int Msg = 0;

	static
	{
        register(new SimpleEnum(MessageObjectLoadFormat.class, Integer.class) {
			{
                addConstant(zbny.a(new byte[]{}), 0L);
			}
		});
	}

	private MessageObjectLoadFormat()
	{
	}
}
