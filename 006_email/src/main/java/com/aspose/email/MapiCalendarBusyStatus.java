package com.aspose.email;

/**
 * Representing user status during calendar event
*/
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum
{
	private MapiCalendarBusyStatus()
	{
	}

	/**
	 * Free time
	*/
	public static final int Free = 0;

	/**
	 * Busy tentative time
	*/
	public static final int Tentative = 1;

	/**
	 * Busy
	*/
	public static final int Busy = 2;

	/**
	 * Out of office
	*/
	public static final int OutOfOffice = 3;

	static
	{
		com.aspose.email.system.Enum.register(new MapiCalendarBusyStatusValues(MapiCalendarBusyStatus.class, Integer.class));
	}	
}
