package com.aspose.email;

/// <summary>
/// Specifies the action to carry out in the event of a reminder.
/// </summary>
public final class ReminderAction
{
	/// <summary>
	/// An audible tone on the people playing device is made.
	/// </summary>
	public static final int Audio = 0x0;
	/// <summary>
	/// A popup is displayed.
	/// </summary>
	public static final int Display = 0x1;
	/// <summary>
	/// An email is sent to the person who is in charge of the event.
	/// </summary>
	public static final int Email = 0x2;
	/// <summary>
	/// A pre-defined procedure is run.
	/// </summary>
	public static final int Procedure = 0x3;

	/**
	 * Registers the constant names and int values with the Enum helper.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
			ReminderAction.class, Integer.class)
		{
			{
				addConstant("Audio", Audio);
				addConstant("Display", Display);
				addConstant("Email", Email);
				addConstant("Procedure", Procedure);
			}
		} );
	}

	/**
	 * Holds constants only and cannot be instantiated.
	 */
	private ReminderAction()
	{
	}
}
