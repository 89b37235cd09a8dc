package com.aspose.email;

import com.aspose.email.ms.java.Enum;

/** Refers to DateTime with which to corelate a reminder (whether it will be displayed when the appointment starts or ends). */
public final class ReminderRelated
{
	/** The reminder is related to DTSTART with a duration. */
	public static final int Start = 0;
	/** The reminder is related to DTEND with a duration. */
	public static final int End = 1;

	static
	{
		// Registration maps Start to 0 and End to 1 for the Enum helpers.
		Enum.register(new Enum.Definition(ReminderRelated.class, Integer.class)
		{
			{
				addConstant("Start", Start);
				addConstant("End", End);
			}
		});

	}

	/**
	 * Holds constants only and is never instantiated.
	 */
	private ReminderRelated()
	{
	}
}
