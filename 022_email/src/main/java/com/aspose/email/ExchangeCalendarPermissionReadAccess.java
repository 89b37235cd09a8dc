package com.aspose.email;

/**
 * Determines what elements of items can be viewed at the folder level. For mailbox folders or contacts
 * folders, this property governs items in the folder. For personal calendars and group calendars,
 * this property enables you to limit the amount of information that can be viewed for calendar
 * appointments in the folder.
 */
public final class ExchangeCalendarPermissionReadAccess extends com.aspose.email.system.Enum
{
	/**
	 * The user cannot read items in the folder.
	 */
	public static final int None = 0;
	
	/**
	 * The user can read all of the properties of any item in the folder.
	 */
	public static final int FullDetails = 1;
	
	/**
	 * Free/Busy time can be viewed.
	 */
	public static final int TimeOnly = 2;
	
	/**
	 * Free/Busy time, subject, and location can be viewed.
	 */
	public static final int TimeAndSubjectAndLocation = 4;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionReadAccess.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}

	/**
	 * @internal
	 */
	private ExchangeCalendarPermissionReadAccess()
	{
	}
}
