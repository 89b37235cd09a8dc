package com.aspose.email;

/** 
 Specifies how often the recurrence occurs.
 
*/
public final class MapiCalendarRecurrenceFrequency extends com.aspose.email.system.Enum
{
	/** 
	 Indicates no frequency as this is not a recurring event.
	 
*/
	public static final int None = 0;
	/** 
	 Indicates the recurrence occurs every day.
	 
*/
	public static final int Daily = 8202;
	/** 
	 Indicates the recurrence occurs every week.
	 
*/
	public static final int Weekly = 8203;
	/** 
	 Indicates the recurrence occurs every month.
	 
*/
	public static final int Monthly = 8204;
	/** 
	 Indicates the recurrence occurs every year.
	 
*/
	public static final int Yearly = 8205;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class)
		{
			{
						addConstant(StringDecoder.decode(new byte[]{}), 0L);
						addConstant(StringDecoder.decode(new byte[]{}), 8202L);
						addConstant(StringDecoder.decode(new byte[]{}), 8203L);
						addConstant(StringDecoder.decode(new byte[]{}), 8204L);
						addConstant(StringDecoder.decode(new byte[]{}), 8205L);
			}
		});
	}

	private MapiCalendarRecurrenceFrequency()
	{
	}
}
