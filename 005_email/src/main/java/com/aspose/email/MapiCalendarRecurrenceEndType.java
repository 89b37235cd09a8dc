package com.aspose.email;

/**
 * 
 <p>Represents the types of recurrence endings</p> 
 
*/
public final class MapiCalendarRecurrenceEndType extends com.aspose.email.system.Enum
{
	/**
	 * 
	 <p>No end type</p> 
	 
	*/
	public final static int None = 0x0;
	/**
	 * 
	 <p>The recurrence repeats until a specific day</p> 
	 
	*/
	public final static int EndAfterDate = 0x2021;
	/**
	 * 
	 <p>The recurrence repeats a specific number of times, then ends</p> 
	 
	*/
	public final static int EndAfterNOccurrences = 0x2022;
	/**
	 * 
	 <p>The recurrence does not end</p> 
	 
	*/
	public final static int NeverEnd = 0x2023;

	private MapiCalendarRecurrenceEndType()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class)
			{
				{
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x2021);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x2022);
					addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x2023);
				}
			});
	}
}
