/*
 * Defines the read access levels for a calendar as the codes 0, 1, 2 and 4.
 */
package com.aspose.email;

/** 
 Specifies the read access for calendar.
*/
public final class ExchangeCalendarPermissionReadAccess extends com.aspose.email.system.Enum
{
	private ExchangeCalendarPermissionReadAccess() {}

	public static final int None = 0;
	public static final int FullDetails = 1;
	public static final int TimeOnly = 2;
	public static final int TimeAndSubjectAndLocation = 4;
	static 
	{
		// Registered as a SimpleEnum despite the power-of-two values, so each level is looked up
		// singly. A combined value such as 3 has no registered name.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), FullDetails);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), TimeOnly);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), TimeAndSubjectAndLocation);
			}
		});
	}
}
