package com.aspose.email;

/** 
 Represents the end type in recurrence patterns.
*/
public final class MapiCalendarRecurrenceEndType
{
	/** 
	 Unspecified.
	*/
	public static final int None = 0x00000000;
	/** 
	 Indicates that the range ends with the specified date.
	*/
	public static final int EndAfterDate = 0x00002021;
	/** 
	 Indicates that the range ends after a particular number of occurrences.
	*/
	public static final int EndAfterNOccurrences = 0x00002022;
	/** 
	 Indicates that the range does not end.
	*/
	public static final int NeverEnd = 0x00002023;
	 
	static
	{
		// 0x2021 to 0x2023 are 8225 to 8227, the values listed in getEndType. EventRecurrence
		// compares against EndAfterDate.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class,Integer.class) {{  
addConstant("None",0x00000000L);   
addConstant("EndAfterDate",0x00002021L);   
addConstant("EndAfterNOccurrences",0x00002022L);   
addConstant("NeverEnd",0x00002023L);   }  } );
	}
	/**
	 * Holds only constants and is never instantiated.
	 */
	private MapiCalendarRecurrenceEndType()
	{
	}
}
