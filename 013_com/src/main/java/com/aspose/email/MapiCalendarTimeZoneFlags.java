/*
 * Holds the integer flag values for a time zone rule's flags word, registered as a flags enum so
 * the bits 0x1 and 0x2 can be combined.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarTimeZoneFlags extends Enum
{
	private MapiCalendarTimeZoneFlags()
	{}
	
	static
	{
		Enum.register(new FlaggedEnum(MapiCalendarTimeZoneFlags.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2);
			}
		});
	}
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x1;
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x2;
}
