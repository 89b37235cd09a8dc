package com.aspose.email;

/** 
 Describes the ways in which a reminder can be acted upon.
*/
public final class ReminderMethods extends com.aspose.email.system.Enum
{
	/** 
	 An e-mail message reminder.
	*/
	public final static int email = 0;

	/** 
	 An SMS message reminder.
	*/
	public final static int sms = 1;

	/** 
	 A pop-up message reminder.
	*/
	public final static int popup = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[]{}), 0L); 
				addConstant(StringDecoder.decode(new byte[]{}), 1L); 
				addConstant(StringDecoder.decode(new byte[]{}), 2L); }});
	}

	private ReminderMethods()
	{
		
	}
}
