/*
 * Named calendar permission levels, each a whole permissionSet value built from the bit flags in
 * ExchangeBasePermission and ExchangeCalendarPermission.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeCalendarPermissionLevel extends Enum
{
	public static final int None = 0;
	/**
	 * 983 is 0x3D7: every base flag plus full read, with delete and edit both at level 2.
	 */
	public static final int Owner = 983;
	public static final int PublishingEditor = 215;
	public static final int Editor = 87;
	public static final int PublishingAuthor = 175;
	public static final int Author = 47;
	public static final int NoneditingAuthor = 15;
	/**
	 * 3 is folder visible plus full-detail read.
	 */
	public static final int Reviewer = 3;
	public static final int Contributor = 5;
	/**
	 * This level and the next each set only a single read bit, 0x400 or 0x800, with no base flags.
	 */
	public static final int FreeBusyTimeOnly = 1024;
	public static final int FreeBusyTimeAndSubjectAndLocation = 2048;
	/**
	 * Lies outside all permission bits, so getPermissionLevel can return it for sets that match no
	 * other level.
	 */
	public static final int Custom = 0x40000000;

	private ExchangeCalendarPermissionLevel()
	{
	}

	static
	{
		// Registering the values here lets Enum.isDefined recognise them in getPermissionLevel.
		Enum.register(new Enum.SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class)
		{
			{
				addConstant(zblm.a(new byte[]{}), 0L);
				addConstant(zblm.a(new byte[]{}), 983L);
				addConstant(zblm.a(new byte[]{}), 215L);
				addConstant(zblm.a(new byte[]{}), 87L);
				addConstant(zblm.a(new byte[]{}), 175L);
				addConstant(zblm.a(new byte[]{}), 47L);
				addConstant(zblm.a(new byte[]{}), 15L);
				addConstant(zblm.a(new byte[]{}), 3L);
				addConstant(zblm.a(new byte[]{}), 5L);
				addConstant(zblm.a(new byte[]{}), 1024L);
				addConstant(zblm.a(new byte[]{}), 2048L);
				addConstant(zblm.a(new byte[]{}), 1073741824L);
			}
		});
	}
}
