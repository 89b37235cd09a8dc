package com.aspose.email;

/** 
 Denotes the status where the date is blank.
 
*/
public final class MapiCalendarBusyStatus
{

/** 
 The specified date is available.
 
 
*/
	public static final int Free = 0;
/** 
 The specified date is possibly but not definitely scheduled.
 
 
 The user is often willing to juggle his or her schedule for additional meetings in that time period. Shown as cross-hatching in Schedule view.
 
*/
	public static final int Tentative = 1;
/** 
 The specified date is busy meaning the user has made a commitment during the date.
 
 
*/
	public static final int Busy = 2;
/** 
 The user is out of the office during the date and is probably unavailable for meetings on that date.
 
 
*/
	public static final int OutOfOffice = 3;

	/**
	 * Registers the names so values map to names. Each registered value must match its constant
	 * above.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarBusyStatus.class, Integer.class)
		{
			{
				addConstant("Free", 0L);
				addConstant("Tentative", 1L);
				addConstant("Busy", 2L);
				addConstant("OutOfOffice", 3L);
			}
		});
	}

	/**
	 * Holds only constants, so it is never instantiated.
	 */
	private MapiCalendarBusyStatus()
	{}
}
