package com.aspose.email;

/** 
 Specifies when a recurrence pattern ends.
 
*/
public final class MapiCalendarRecurrenceEndType extends com.aspose.email.system.Enum
{
	/** 
	 Indicates No end.
	 
	*/
	public static final int None = 0;
	/** 
	 Indicates the recurrence ends on a certain date.
	 
	*/
	public static final int EndAfterDate = 8225;
	/** 
	 Indicates the recurrence ends after a certain number of occurrences.
	 
	*/
	public static final int EndAfterNOccurrences = 8226;
	/** 
	 The recurrence never ends.
	 
	*/
	public static final int NeverEnd = 8227;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class)
		{
			{
						addConstant(StringDecoder.decode(new byte[]{}), 0L);
						addConstant(StringDecoder.decode(new byte[]{}), 8225L);
						addConstant(StringDecoder.decode(new byte[]{}), 8226L);
						addConstant(StringDecoder.decode(new byte[]{}), 8227L);
			}
		});
	}

	private MapiCalendarRecurrenceEndType()
	{
	}
}
