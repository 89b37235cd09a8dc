package com.aspose.email;

/**
* <p>Specifies the event to which the Reminder is related.</p>
*/
public final class ReminderRelated extends com.aspose.email.system.Enum
{
	/**
	* <p>The start date of the event of interest.</p>
	*/
	public static final int Start = (int) 0;
	/**
	* <p>The end date of the event of interest.</p>
	*/
	public static final int End = (int) 1;

	private ReminderRelated()
	{
	}

	static 
	{

		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderRelated.class, Integer.class)
			{
				{
					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(0));

					this.addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(1));
				}
			});
	}
}
