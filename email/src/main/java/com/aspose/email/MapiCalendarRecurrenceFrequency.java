package com.aspose.email;

/** 
 Represents the frequency that the recurrence pattern applies.
*/
public final class MapiCalendarRecurrenceFrequency
{
	/** 
	 Unspecified.
	*/
	public static final int None = 0x00000000;
	/** 
	 Indicates that the recurrence pattern applies on a daily basis.
	*/
	public static final int Daily = 0x0000200a;
	/** 
	 Indicates that the recurrence pattern applies on a weekly basis.
	*/
	public static final int Weekly = 0x0000200b;
	/** 
	 Indicates that the recurrence pattern applies on a monthly basis.
	*/
	public static final int Monthly = 0x0000200c;
	/** 
	 Indicates that the recurrence pattern applies on a yearly basis.
	*/
	public static final int Yearly = 0x0000200d;
	 
	static
	{
		// 0x200a to 0x200d are 8202 to 8205, the literals the pattern classes pass to setFrequency
		// or return from getFrequency.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class,Integer.class) {{  
addConstant("None",0x00000000L);   
addConstant("Daily",0x0000200aL);   
addConstant("Weekly",0x0000200bL);   
addConstant("Monthly",0x0000200cL);   
addConstant("Yearly",0x0000200dL);   }  } );
	}
	/**
	 * Holds only constants and is never instantiated.
	 */
	private MapiCalendarRecurrenceFrequency()
	{
	}
}
