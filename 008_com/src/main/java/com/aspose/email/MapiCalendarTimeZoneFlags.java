/*
 * Declares two bit-flag values for a time zone rule and registers them as a FlaggedEnum so they
 * can be combined; the key-name constructor of MapiCalendarTimeZone sets
 * TZRULE_FLAG_EFFECTIVE_TZREG.
 */
package com.aspose.email;

/** 
 Represents MapiCalendarTimeZoneFlags used in calendar time zone information.
*/
public final class MapiCalendarTimeZoneFlags extends com.aspose.email.system.Enum
{
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 1;
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarTimeZoneFlags.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarTimeZoneFlags.TZRULE_FLAG_RECUR_CURRENT_TZREG);
                addConstant(StringDecoder.decode(new byte[]{}), MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
            }
        });
	}

	/**
	 * The private constructor leaves the class as a holder of constants only.
	 */
	private MapiCalendarTimeZoneFlags()
	{
	}
}
