package com.aspose.email;

/**
 * The permission level (role) that the users has in a folder. ExchangeCalendarPermissionLevel as defined as Calendar specific
 * permissions that have a combination of one or more properties values for the instance.
 */
public final class ExchangeCalendarPermissionLevel extends com.aspose.email.system.Enum
{
	/**
	 * No permissions.
	 */
	public static final int None = 0;
	
	/**
	 * Create items mode | delete any mode | edit any mode | create subfolder mode | is owner mode | folder visible mode |
	 * read any mode | folder contact.
	 */
	public static final int Owner = 983;
	
	/**
	 * Create items mode | delete any mode | edit any mode | create subfolder mode | folder visible mode | read any mode.
	 */
	public static final int PublishingEditor = 215;
	
	/**
	 * 	Create items mode | delete any mode | edit any mode | folder visible mode | read any mode.
	 */
	public static final int Editor = 87;
	
	/**
	 * 	Create items mode | delete owned mode | edit owned mode | create subfolder mode | folder visible mode| read any mode.
	 */
	public static final int PublishingAuthor = 175;
	
	/**
	 * 	Create items mode | delete owned  mode|edit owned mode | folder visible mode | read any mode.
	 */
	public static final int Author = 47;
	
	/**
	 * 	Create items mode | delete owned mode | edit none mode | folder visible mode | read any mode.
	 */
	public static final int NoneditingAuthor = 15;
	
	/**
	 * 	Folder visible mode |  read any mode.
	 */
	public static final int Reviewer = 3;
	
	/**
	 * 	Create items mode | folder visible mode.
	 */
	public static final int Contributor = 5;
	
	/**
	 * Free/Busy time can be viewed.
	 */
	public static final int FreeBusyTimeOnly = 1024;
	
	/**
	 * 	Free/Busy time, subject, and location can be viewed.
	 */
	public static final int FreeBusyTimeAndSubjectAndLocation = 2048;
	
	/**
	 * Custom.
	 */
	public static final int Custom = 1073741824;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 983L);
				addConstant(StringDecoder.decode(new byte[]{}), 215L);
				addConstant(StringDecoder.decode(new byte[]{}), 87L);
				addConstant(StringDecoder.decode(new byte[]{}), 175L);
				addConstant(StringDecoder.decode(new byte[]{}), 47L);
				addConstant(StringDecoder.decode(new byte[]{}), 15L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
				addConstant(StringDecoder.decode(new byte[]{}), 5L);
				addConstant(StringDecoder.decode(new byte[]{}), 1024L);
				addConstant(StringDecoder.decode(new byte[]{}), 2048L);
				addConstant(StringDecoder.decode(new byte[]{}), 1073741824L);
			}
		});
	}

	/**
	 * @internal
	 */
	private ExchangeCalendarPermissionLevel()
	{
	}
}
