package com.aspose.email;

/**
 * Represents the end type of a recurrence pattern.
*/
public final class MapiCalendarRecurrenceEndType extends com.aspose.email.system.Enum
{
	/**
	 * The None constant.
	*/
	public static final int None = 0x00000000;
	/**
	 * The EndAfterDate constant.
	*/
	public static final int EndAfterDate = 0x00002021;
	/**
	 * The EndAfterNOccurrences constant.
	*/
	public static final int EndAfterNOccurrences = 0x00002022;
	/**
	 * The NeverEnd constant.
	*/
	public static final int NeverEnd = 0x00002023;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceEndType.None);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceEndType.EndAfterDate);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceEndType.NeverEnd);
			}
		});
	}

	/**
	 * Initializes a new instance of this class.
	*/
	private MapiCalendarRecurrenceEndType()
	{
	}
}
