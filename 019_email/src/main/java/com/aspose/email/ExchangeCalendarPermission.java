/*
 * Adds calendar read access and named permission levels on top of the shared bit set. Read access
 * uses bits 0x2, 0x400 and 0x800.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.Enum;

public final class ExchangeCalendarPermission extends ExchangeBasePermission
{
	public ExchangeCalendarPermission(ExchangeFolderUserInfo userInfo)
	{
		super(userInfo);
	}

	/**
	 * At most one read bit is set by setReadItems. Each bit maps onto a ReadAccess value: 0x2
	 * gives 1, 0x400 gives 2 and 0x800 gives 4.
	 */
	public final int getReadItems()
	{
		return (permissionSet & 2) >> 1 | (permissionSet & 0x400) >> 9 | (permissionSet & 0x800) >> 9;
	}
	public final void setReadItems(int value)
	{
		// Each known value sets one read bit and clears the other two. An unknown value leaves the
		// bits unchanged.
		switch (value)
		{
			case ExchangeCalendarPermissionReadAccess.None:
				permissionSet &= ~2;
				permissionSet &= ~0x400;
				permissionSet &= ~0x800;
				break;

			case ExchangeCalendarPermissionReadAccess.FullDetails:
				permissionSet |= 2;
				permissionSet &= ~0x400;
				permissionSet &= ~0x800;
				break;

			case ExchangeCalendarPermissionReadAccess.TimeOnly:
				permissionSet &= ~2;
				permissionSet |= 0x400;
				permissionSet &= ~0x800;
				break;

			case ExchangeCalendarPermissionReadAccess.TimeAndSubjectAndLocation:
				permissionSet &= ~2;
				permissionSet &= ~0x400;
				permissionSet |= 0x800;
				break;

		}
	}

	public final int getPermissionLevel()
	{
		// The raw bit set is returned only when it exactly equals a registered level. Editor, 87,
		// is visible, full read, create, delete 2 and edit 2. Adding any single extra flag makes
		// the result Custom.
		if (Enum.isDefined(TypeHelper.typeOf(ExchangeCalendarPermissionLevel.class), TypeHelper.box(permissionSet)))
			return permissionSet;
		return ExchangeCalendarPermissionLevel.Custom;
	}
	/**
	 * Every bit is overwritten, including read access and the base flags.
	 */
	public final void setPermissionLevel(int value)
	{
		permissionSet = value;
	}
}
