/*
 * Defines integer constants 0 to 5 for a user's busyness state and registers them with the enum
 * base class when the class loads.
 */
package com.aspose.email;

//
// Summary:
//     Contains values for user busyness.

public final class ExchangeUserBusyness extends com.aspose.email.system.Enum
{
	/**
	 * Private constructor: the class only holds constants.
	 */
	private ExchangeUserBusyness()
	{}

	public static final int Busy = 0;
	public static final int Free = 1;
	public static final int NoData = 2;
	public static final int OOF = 3;
	public static final int Tentative = 4;
	public static final int WorkingElsewhere = 5;

	static
	{
		register(new SixValueSimpleEnum(ExchangeUserBusyness.class, Integer.class));
	}
}
