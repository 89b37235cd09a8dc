package com.aspose.email;

/**
 * Identifies the days of the week. This is a flags enum, which means more than one day can be selected
 */
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
	/**
	 *  Specifies that the recurrence pattern applies to all Saturdays.
	 */
	public static final int Saturday = 0x40;

	/**
	 *  Specifies that the recurrence pattern applies to all Fridays.
	 */
	public static final int Friday = 0x20;

	/**
	 *  Specifies that the recurrence pattern applies to all Thursdays.
	 */
	public static final int Thursday = 0x10;

	/**
	 *  Specifies that the recurrence pattern applies to all Wednesdays.
	 */
	public static final int Wednesday = 0x08;

	/**
	 *  Specifies that the recurrence pattern applies to all Tuesdays.
	 */
	public static final int Tuesday = 0x04;

	/**
	 *  Specifies that the recurrence pattern applies to all Mondays.
	 */
	public static final int Monday = 0x02;

	/**
	 *  Specifies that the recurrence pattern applies to all Sundays.
	 */
	public static final int Sunday = 0x01;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class) {{
			addConstant(ByteStringDecoder.charset(new byte[] {}), 64L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 32L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 16L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 8L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 4L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 2L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 1L);
		}});
	}

	private MapiCalendarDayOfWeek() {
	}
}
