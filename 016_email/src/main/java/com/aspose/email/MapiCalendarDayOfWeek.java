package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/** 
 Bitmask that indicates which days of week the appointment occurs on.
*/
@Flags
public final class MapiCalendarDayOfWeek
{
	/** 
	 Which days of week an appointment occurs on is bitmask field. So Saturday is 64 (1000000).
	*/
	public static final int Saturday = 0x00000040;
	 
	public static final int Friday = 0x00000020;
	 
	public static final int Thursday = 0x00000010;
	 
	public static final int Wednesday = 0x00000008;
	 
	public static final int Tuesday = 0x00000004;
	 
	public static final int Monday = 0x00000002;
	 
	/** 
	 Which days of week an appointment occurs on is bitmask field. So Sunday is 1 (0000001).
	*/
	public static final int Sunday = 0x00000001;
	 
	static
	{
		// Flags enum: one bit per day, Sunday bit 0 through Saturday bit 6, so Monday | Wednesday
		// | Friday = 0x2A. The numbers listed must stay equal to the fields above.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(MapiCalendarDayOfWeek.class,Integer.class) {{  
addConstant("Saturday",0x00000040L);   
addConstant("Friday",0x00000020L);   
addConstant("Thursday",0x00000010L);   
addConstant("Wednesday",0x00000008L);   
addConstant("Tuesday",0x00000004L);   
addConstant("Monday",0x00000002L);   
addConstant("Sunday",0x00000001L);   }  } );
	}
	/**
	 * Holds only constants and is never instantiated.
	 */
	private MapiCalendarDayOfWeek()
	{
	}
}
