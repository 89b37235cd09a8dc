package com.aspose.email;

/** 
 <p>Represents the flags of a time zone rule.</p>
*/
public final class MapiCalendarTimeZoneFlags extends com.aspose.email.system.Enum
{

	private MapiCalendarTimeZoneFlags()
	{
	}

	/**
	 Bit 0: Make these rules recur in every year in effect
	 
	*/
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x0001;

	/**
	 Bit 1: This year this rule is in effect
	 
	*/
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x0002;

	static
	{
		com.aspose.email.system.Enum.register(new ModeFlagEnum(com.aspose.email.MapiCalendarTimeZoneFlags.class, Integer.class));
	}
}
