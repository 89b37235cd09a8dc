package com.aspose.email;

/** 
 Specifies the format of the Outlook message data.
*/
public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum
{
	public static final int Msg = 0;

	static
	{
		com.aspose.email.system.Enum.register(new LoadFormatEnumInfo(MessageObjectLoadFormat.class, Integer.class));
	}

	private MessageObjectLoadFormat()
	{}
}
