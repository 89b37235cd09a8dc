/*
 * Two bit flags for a time zone rule record, registered as a flagged enum; the key-name
 * constructor of MapiCalendarTimeZone sets TZRULE_FLAG_EFFECTIVE_TZREG (2).
 */
package com.aspose.email;

public final class MapiCalendarTimeZoneFlags extends com.aspose.email.system.Enum
{
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 1;
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 2;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarTimeZoneFlags.class, Integer.class)
		{
			{
				addConstant(zbfi.a(new byte[]{}), 1L);
				addConstant(zbfi.a(new byte[]{}), 2L);
			}
		});
	}
	
	private MapiCalendarTimeZoneFlags() {}
}
