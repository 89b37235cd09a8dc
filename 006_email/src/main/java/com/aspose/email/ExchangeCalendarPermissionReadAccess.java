package com.aspose.email;

// / <summary>
// / Read access levels for calendar folder permissions.
// / </summary>
public final class ExchangeCalendarPermissionReadAccess  extends com.aspose.email.system.Enum
{
	// / <summary>
	// / Not specified
	// / </summary>
	public static final int None = 0;
	
	// / <summary>
	// / User can read all items.
	// / </summary>
	public static final int FullDetails = 1;
	
	// / <summary>
	// / User can read freebusy time data and information regarding tentative, busy, out-of-office, and working-elsewhere data.
	// / </summary>
	public static final int TimeOnly = 2;
	
	// / <summary>
	// / User can read freebusy time data and information regarding tentative, busy, out-of-office, and working-elsewhere data, and details including the subjects and locations of the appointments.
	// / </summary>
	public static final int TimeAndSubjectAndLocation = 4;
	
	static
	{
		register(new AccessRightsFlags (
			ExchangeCalendarPermissionReadAccess.class,  Integer.class) );
	}
	
	private ExchangeCalendarPermissionReadAccess()
	{}
}
