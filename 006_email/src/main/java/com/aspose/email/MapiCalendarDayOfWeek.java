package com.aspose.email;

/**
 * Days of week representation
*/
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
	private MapiCalendarDayOfWeek()
	{
	}
	/// <summary>
	/// Represents SATURDAY.
	/// </summary>
	public static final int Saturday = 0x00000040;

	public static final int Friday = 0x00000020;

	public static final int Thursday = 0x00000010;

	public static final int Wednesday = 0x00000008;

	/// <summary>
	/// Represents TUESDAY.
	/// </summary>
	public static final int Tuesday = 0x00000004;

	/// <summary>
	/// Represents MONDAY.
	/// </summary>
	public static final int Monday = 0x00000002;

	/// <summary>
	/// Represents SUNDAY.
	/// </summary>
	public static final int Sunday = 0x00000001;

	static 
	{
		com.aspose.email.system.Enum.register(new MapiCalendarDayOfWeekValues(MapiCalendarDayOfWeek.class, Integer.class));
	}
}
