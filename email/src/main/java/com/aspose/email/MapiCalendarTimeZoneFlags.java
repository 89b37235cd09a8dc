package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;

/** 
 Specifies recurrence bit mask for TimeZoneRule class.
*/
@Flags
public final class MapiCalendarTimeZoneFlags
{
	/** 
	 The appointment start and end times are in the current time zone. This value is not valid for a meeting request.
	*/
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x0001;
	/** 
	 The recurrence has an effective time zone rule. This value is valid for a meeting request.
	*/
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x0002;
	 
	static
	{
		// Flags enum; the two bits can be combined, giving 0x3. The numbers listed must stay equal
		// to the fields above.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.FlagsEnum(MapiCalendarTimeZoneFlags.class,Integer.class) {{  
addConstant("TZRULE_FLAG_RECUR_CURRENT_TZREG",0x0001L);   
addConstant("TZRULE_FLAG_EFFECTIVE_TZREG",0x0002L);   }  } );
	}
	/**
	 * Holds only constants and is never instantiated.
	 */
	private MapiCalendarTimeZoneFlags()
	{
	}
}
