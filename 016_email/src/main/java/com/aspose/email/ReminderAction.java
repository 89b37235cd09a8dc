package com.aspose.email;

import com.aspose.email.ms.java.Enum;

/** The action that a client will perform on the Alarm. */
public final class ReminderAction
{
	/** An alarm of this type, when activated, contains [RFC2445] an attached sound, which the client is expected to play. */
	public static final int Audio = 0;
	/** An alarm of this type, when activated, will cause a text message to be displayed to the user. */
	public static final int Display = 1;
	/**
	 * An alarm of this type, when activated, will cause an e-mail message to be composed and sent to all attendees of the
	 * calendar item containing the alarm.
	 */
	public static final int Email = 2;
	/**
	 * An alarm of this type, when activated, contains an attached URI [RFC3986] pointing to a processor resource, which the
	 * client is expected to invoke.
	 */
	public static final int Procedure = 3;

	static
	{
		// Registration maps names to values 0 to 3 for the Enum helpers.
		Enum.register(new Enum.Definition(ReminderAction.class, Integer.class)
		{
			{
				addConstant("Audio", Audio);
				addConstant("Display", Display);
				addConstant("Email", Email);
				addConstant("Procedure", Procedure);
			}
		});

	}

	/**
	 * Holds constants only and is never instantiated.
	 */
	private ReminderAction()
	{
	}
}
