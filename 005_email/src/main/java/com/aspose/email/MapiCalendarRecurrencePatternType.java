/*
 * Integer codes for the recurrence pattern types, registered at class load with the library's
 * non-flag enum helper.
 */
package com.aspose.email;

public final class MapiCalendarRecurrencePatternType extends com.aspose.email.system.Enum
{
	public static final int Day = 0;
	public static final int Week = 1;
	public static final int Month = 2;
	/**
	 * MonthEnd is 4 and MonthNth is 3, so the fields are not in numeric order; the registration
	 * below lists the values in the same order as the fields.
	 */
	public static final int MonthEnd = 4;
	public static final int MonthNth = 3;
	/**
	 * The Hj codes begin at 10, leaving a gap after 4.
	 */
	public static final int HjMonth = 10;
	public static final int HjMonthNth = 11;
	public static final int HjMonthEnd = 12;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class, Integer.class)
		{
			{
				addConstant(zbfi.a(new byte[]{}), 0L);
				addConstant(zbfi.a(new byte[]{}), 1L);
				addConstant(zbfi.a(new byte[]{}), 2L);
				addConstant(zbfi.a(new byte[]{}), 4L);
				addConstant(zbfi.a(new byte[]{}), 3L);
				addConstant(zbfi.a(new byte[]{}), 10L);
				addConstant(zbfi.a(new byte[]{}), 11L);
				addConstant(zbfi.a(new byte[]{}), 12L);
			}
		});
	}
	
	private MapiCalendarRecurrencePatternType() {}
}
