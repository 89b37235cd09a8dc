package com.aspose.email;

/// <summary>
/// Specifies whether the reminder time is relative to the start or to the end time of the event.
/// </summary>
public final class ReminderRelated
{
	/// <summary>
	/// Reminder time is specified relative to the time the event starts. 
	/// </summary>
	public static final int Start = 0x0;

	/// <summary>
	/// Reminder time is specified relative to when the event ends.
	/// </summary>
	public static final int End = 0x1;

	/**
	 * Registers the names with the Enum helper. Start is 0, which is also the default value of
	 * ReminderTrigger's related field.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
			ReminderRelated.class, Integer.class)
		{
			{
				addConstant("Start", Start);
				addConstant("End", End);
			}
		} );
	}

	/**
	 * Holds constants only and cannot be instantiated.
	 */
	private ReminderRelated()
	{
	}
}
