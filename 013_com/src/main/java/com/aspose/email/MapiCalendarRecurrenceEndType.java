package com.aspose.email;

public final class MapiCalendarRecurrenceEndType extends com.aspose.email.system.Enum
{
	
	/** 
	 No ending pattern exists.
	*/
	public final static int None = 0;
	/** 
	 The recurrence ends on a date.
	*/
	public final static int EndAfterDate = 8225;
	/** 
	 The recurrence ends after a specific number of occurrences.
	*/
	public final static int EndAfterNOccurrences = 8226;
	/** 
	 The recurrence does not end.
	*/
	public final static int NeverEnd = 8227;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 0);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8225);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8226);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8227);
		}});
	}
	private MapiCalendarRecurrenceEndType()
	{
	}
}
