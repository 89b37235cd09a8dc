package com.aspose.email;

/**
* <p>Defines the field values describing which methods will be used to deliver the reminder.</p>
*/
public final class ReminderMethods extends com.aspose.email.system.Enum
{
	/**
	* <p>Use email to remind the user.</p>
	*/
	public static final int email = (int) 0;

	public static final int sms = (int) 1;

	public static final int popup = (int) 2;

	private ReminderMethods()
	{
	}

	static 
	{

		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class)
			{
				{
					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(0));

					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(1));

					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(2));
				}
			});
	}
}
