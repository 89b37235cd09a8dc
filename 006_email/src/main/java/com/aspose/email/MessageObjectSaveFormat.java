package com.aspose.email;

/**
* Type of format of the message saved to a stream.
*/
public final class MessageObjectSaveFormat extends com.aspose.email.system.Enum
{
	/**
	* Microsoft Office Outlook format.
	*/
	public static final int Msg = 0;
	
	static
	{
		com.aspose.email.system.Enum.register(new ZeroValueFlagEnum(MessageObjectSaveFormat.class, Integer.class));
	}
	
	private MessageObjectSaveFormat()
	{
		super();
	}
	
}
