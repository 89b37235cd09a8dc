package com.aspose.email;

/**
 * Represents the frequency of a recurrence pattern.
*/
public final class MapiCalendarRecurrenceFrequency extends com.aspose.email.system.Enum
{
	/**
	 * The None constant.
	*/
	public static final int None = 0x00000000;
	/**
	 * Daily frequency.
	*/
	public static final int Daily = 0x0000200a;
	/**
	 * Weekly frequency.
	*/
	public static final int Weekly = 0x0000200b;
	/**
	 * Monthly frequency.
	*/
	public static final int Monthly = 0x0000200c;
	/**
	 * Yearly frequency.
	*/
	public static final int Yearly = 0x0000200d;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceFrequency.None);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceFrequency.Daily);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceFrequency.Weekly);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceFrequency.Monthly);
				addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarRecurrenceFrequency.Yearly);
			}
		});
	}

	/**
	 * Initializes a new instance of this class.
	*/
	private MapiCalendarRecurrenceFrequency()
	{
	}
}
