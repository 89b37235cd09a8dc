package com.aspose.email;

/** 
 Specifies the methods that can be used to alert a user when the reminder triggers.
*/
public final class ReminderMethods extends com.aspose.email.system.Enum
{
	private ReminderMethods(){};
	/** 
	 Reminders are sent using email.
	*/
	public static final int email = 0;
	/** 
	 Reminders can be sent using SMS messages.
	*/
	public static final int sms = 1;
	/** 
	 Reminders are displayed in a popup/dialog window.
	*/
	public static final int popup = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class)
		{{			addConstant(EncodedStrings.decode(new byte[]{}), email);
			addConstant(EncodedStrings.decode(new byte[]{}), sms);
			addConstant(EncodedStrings.decode(new byte[]{}), popup);
		}});
	}
}
