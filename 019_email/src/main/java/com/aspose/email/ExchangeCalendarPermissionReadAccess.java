/*
 * Calendar read-access choices used by get and setReadItems.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeCalendarPermissionReadAccess extends Enum
{
	public static final int None = 0;
	public static final int FullDetails = 1;
	public static final int TimeOnly = 2;
	/**
	 * The values 1, 2 and 4 are separate bits, matching the values that the read bits give after
	 * shifting.
	 */
	public static final int TimeAndSubjectAndLocation = 4;

	private ExchangeCalendarPermissionReadAccess()
	{
	}

	static
	{
		Enum.register(new Enum.SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class)
		{
			{
				addConstant(zblm.a(new byte[]{}), 0L);
				addConstant(zblm.a(new byte[]{}), 1L);
				addConstant(zblm.a(new byte[]{}), 2L);
				addConstant(zblm.a(new byte[]{}), 4L);
			}
		});
	}
}
