package com.aspose.email;

/** 
 A trigger for a time value.
*/
public final class ReminderRelated extends com.aspose.email.system.Enum
{
	/** 
	 Indicates a time value is relative to the start of the event to an event occurrence.
	*/
	public final static int Start = 0;

	/** 
	 Indicates a time value is relative to the end of the event to an event occurrence.
	*/
	public final static int End = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderRelated.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), 0L); 
				addConstant(StringDecoder.decode(new byte[]{}), 1L); }});
	}

	private ReminderRelated()
	{
		
	}
}
