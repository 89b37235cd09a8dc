package com.aspose.email;

/** 
 Represents the calendar time zone flags.
 
*/
public final class MapiCalendarTimeZoneFlags extends com.aspose.email.system.Enum
{
	/** 
	 The rule should be applied to recurrence dates.
	 
	*/
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x00000001;
	/** 
	 The rule should be applied to non-recurrence dates.
	 
	*/
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x00000002;

	static
	{
		com.aspose.email.system.Enum.register(new EnumAnonymousInnerClassHelper());
	}

	private static class EnumAnonymousInnerClassHelper extends com.aspose.email.system.Enum.FlaggedEnum
	{
		public EnumAnonymousInnerClassHelper()
		{
			super(MapiCalendarTimeZoneFlags.class, Integer.class);
		}

		{
			addConstant(ByteStringDecoder.decode(new byte[] {}), 0x00000001L);
			addConstant(ByteStringDecoder.decode(new byte[] {}), 0x00000002L);
		}
	}

	/** 
	 Forbids instantiation of this class. 
	*/
	private MapiCalendarTimeZoneFlags()
	{
	}
}
